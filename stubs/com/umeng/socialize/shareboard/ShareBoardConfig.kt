// Stand-in for the Umeng share SDK: board style (a list shows no item shape) and button.
package com.umeng.socialize.shareboard

class ShareBoardConfig {
    internal var backgroundColor = 0

    fun setMenuItemBackgroundShape(shape: Int, radius: Int) {}

    fun setShareboardBackgroundColor(color: Int) { backgroundColor = color }

    companion object { const val BG_SHAPE_ROUNDED_SQUARE = 1 }
}

class SnsPlatform(val mKeyword: String, val mShowWord: String)
