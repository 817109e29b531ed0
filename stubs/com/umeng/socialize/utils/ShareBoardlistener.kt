// Stand-in: the Umeng share SDK's board listener.
package com.umeng.socialize.utils

import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.shareboard.SnsPlatform

interface ShareBoardlistener {
    fun onclick(snsPlatform: SnsPlatform?, share_media: SHARE_MEDIA?)
}
