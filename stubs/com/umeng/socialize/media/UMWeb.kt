// Stand-in for the Umeng share SDK: a web card; its thumbnail, an address.
package com.umeng.socialize.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

class UMImage(ctx: Context, source: Any) {
    var compressFormat = Bitmap.CompressFormat.JPEG
    val uri: Uri = when (source) {
        is Int -> Uri.parse("android.resource://" + ctx.packageName + "/" + source)
        is File -> Uri.fromFile(source)
        else -> Uri.parse(source.toString())
    }
}

class UMWeb(val url: String) {
    var title = ""
    var description = ""
    internal lateinit var thumb: UMImage

    fun setThumb(image: UMImage) { thumb = image }
}
