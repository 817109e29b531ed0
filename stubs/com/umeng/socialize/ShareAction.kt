// Stand-in for the Umeng share SDK: the board is a list dialog; a share, an intent to the app.
package com.umeng.socialize

import android.app.*
import android.content.*
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.*

interface UMShareListener {
    fun onStart(share_media: SHARE_MEDIA?)
    fun onResult(share_media: SHARE_MEDIA?)
    fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?)
    fun onCancel(share_media: SHARE_MEDIA?)
}

class ShareAction(private val activity: Activity) {
    private val buttons = ArrayList<SnsPlatform>()
    private lateinit var boardCallback: (SnsPlatform, SHARE_MEDIA?) -> Unit
    private lateinit var platform: SHARE_MEDIA
    private lateinit var web: UMWeb
    private lateinit var callback: UMShareListener

    /**
     * The icon and grayIcon arguments are ignored in this stub, unlike Umeng's share board, which
     * shows the named icon on the button.
     */
    fun addButton(keyword: String, showWord: String, icon: String, grayIcon: String) = apply { buttons.add(SnsPlatform(keyword, showWord)) }
    fun setShareboardclickCallback(callback: (SnsPlatform, SHARE_MEDIA?) -> Unit) = apply { boardCallback = callback }
    fun setPlatform(media: SHARE_MEDIA) = apply { platform = media }
    fun withMedia(media: UMWeb) = apply { web = media }
    fun setCallback(listener: UMShareListener) = apply { callback = listener }

    fun open(config: ShareBoardConfig) = AlertDialog.Builder(activity)
        .setItems(buttons.map { it.mShowWord }.toTypedArray()) { _, which -> boardCallback(buttons[which], null) }
        .show().window!!.decorView.setBackgroundColor(config.backgroundColor)

    fun share() {
        try {
            activity.startActivity(Intent(Intent.ACTION_SEND).setPackage(platform.packageName)
                .putExtra(Intent.EXTRA_SUBJECT, web.title)
                .putExtra(Intent.EXTRA_TEXT, web.description + "\n" + web.url)
                .putExtra(Intent.EXTRA_STREAM, web.thumb.uri)
                .putExtra("share_media", platform.name))
            callback.onResult(platform)
        } catch (e: ActivityNotFoundException) {
            callback.onError(platform, e)
        }
    }
}
