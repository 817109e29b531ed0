/*
 * Robolectric tests of ShareUtils: share and showShareGrid open the board, click picks a word from
 * the latest dialog and flattens the extras of the intent it started, and toast reads the latest
 * toast, so each check relies on the call just before it.
 */
package com.beldenex.yundongluoyang

import android.app.Activity
import android.graphics.Bitmap
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import java.io.File
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class ShareUtilsTest {
    private val activity = Robolectric.setupActivity(Activity::class.java).also { Utils.init(it.application) }

    /** Clicks a board word: the card sent (thumbnail|title|text|platform), or null. */
    private fun click(word: String): String? {
        val board = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        board.clickOnItem(board.items.indexOf(word))
        ShadowLooper.idleMainLooper()
        val card = shadowOf(activity).nextStartedActivity?.extras ?: return null
        // The extras keys sort as android.intent.extra.STREAM, SUBJECT, TEXT, then share_media,
        // which gives the thumbnail|title|text|platform order.
        return card.keySet().sorted().joinToString("|") { "" + card.get(it) }
    }

    private fun share(word: String, desc: String = "d", icon: String = ""): String? {
        ShareUtils().share(activity, "t", desc, "u", icon)
        return click(word)
    }

    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun shareOpensBoardAndWeiboTakesCardUnchecked() {
        // An empty description becomes the fixed text and an empty icon becomes the launcher
        // mipmap, and Weibo shares with no install check.
        assertEquals("android.resource://${activity.packageName}/${R.mipmap.ic_launcher}|t|点击查看更多\nu|SINA", share("微博", ""))
        assertEquals("[微信, 朋友圈, 微博]", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.contentToString())
    }

    @Test
    fun weixinChatAndMomentsShareOnlyWhenWeixinInstalled() {
        assertNull(share("微信"))
        assertEquals("未安装微信客户端", toast())
        assertNull(share("朋友圈"))
        // From here on com.tencent.mm counts as installed, so both words now share.
        shadowOf(activity.packageManager).addPackage("com.tencent.mm")
        assertEquals("https://i|t|d\nu|WEIXIN", share("微信", icon = "https://i"))
        assertEquals("分享成功", toast())
        // An https icon passes through unchanged, while a plain path becomes a file URI.
        assertEquals("file:///i|t|d\nu|WEIXIN_CIRCLE", share("朋友圈", icon = "/i"))
    }

    @Test
    fun failedShareToasts() {
        // Unresolvable intents now throw ActivityNotFoundException, which the stub reports through
        // onError.
        shadowOf(activity.application).checkActivities(true)
        assertNull(share("微博"))
        assertEquals("分享失败", toast())
    }

    @Test
    fun showShareGridSharesCompressedIconOrToastsFailure() {
        val icon = File(activity.filesDir, "icon.png")
        icon.outputStream().use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ShareUtils().showShareGrid(activity, "t", "d", "u", "/none")
        ShareUtils().showShareGrid(activity, "t", "d", "u", icon.path)
        // The results arrive later, so this polls at most 100 times, 50 ms apart, until the toast
        // for the missing file and the board for the real icon have both appeared.
        repeat(100) { if (ShadowToast.getLatestToast() == null || ShadowAlertDialog.getLatestAlertDialog() == null) Thread.sleep(50).also { ShadowLooper.idleMainLooper() } }
        assertEquals("分享失败", toast())
        // The shared thumbnail is the compressed copy in the cache folder, not the original icon.
        assertEquals(activity.cacheDir, File(click("微博")!!.split("|")[0].removePrefix("file://")).parentFile)
    }
}
