/*
 * Shares a web link through a custom share board and reports the outcome with toasts.
 * showShareGrid compresses the icon image off the main thread, then calls share on the main thread
 * with the compressed file's path. share builds a UMWeb with a title, thumbnail and description,
 * then opens the board styled by config. On a button tap it starts a second ShareAction for the
 * chosen platform and passes this object as its listener, so onResult, onCancel and onError turn
 * the result into a toast.
 */
package com.beldenex.yundongluoyang

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import top.zibin.luban.Luban

class ShareUtils : UMShareListener, ShareBoardlistener {

    override fun onclick(snsPlatform: SnsPlatform?, share_media: SHARE_MEDIA?) {
    }

    override fun onStart(share_media: SHARE_MEDIA?) {
    }

    override fun onResult(share_media: SHARE_MEDIA?) {
        ToastUtils.showShort("分享成功")
    }

    override fun onCancel(share_media: SHARE_MEDIA?) {
        ToastUtils.showShort("分享取消")
    }

    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        ToastUtils.showShort("分享失败")
    }

    lateinit var config: ShareBoardConfig

    init {
        // Built once per instance, so every share call on this object opens its board with the
        // same config.
        config = ShareBoardConfig()
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_ROUNDED_SQUARE, 10)
        config.setShareboardBackgroundColor(Color.WHITE)
    }

    fun share(ctx: Activity, title: String, desc: String, url: String, iconUrl: String) {

        val umWeb = UMWeb(url)
        umWeb.title = title//标题
        // An empty iconUrl falls back to the app launcher icon as the thumbnail.
        if (TextUtils.isEmpty(iconUrl)) {
            umWeb.setThumb(UMImage(ctx, R.mipmap.ic_launcher))
        } else {
            // The "http" prefix also matches https URLs; anything else is treated as a local file
            // path, such as the one showShareGrid produces.
            if (iconUrl.startsWith("http")) {
                val imageIns = UMImage(ctx, iconUrl)
                imageIns.compressFormat = Bitmap.CompressFormat.PNG
                umWeb.setThumb(imageIns)  //缩略图
            } else {
                val imageIns = UMImage(ctx, File(iconUrl))
                imageIns.compressFormat = Bitmap.CompressFormat.PNG
                umWeb.setThumb(imageIns)  //缩略图

            }
        }

        // An empty desc gets a fixed fallback text, so the card has no blank description.
        umWeb.description = if (desc.isEmpty()) {
            "点击查看更多"
        } else {
            desc
        }//描述

        ShareAction(ctx)
                .addButton("微信", "微信", "img_answer_icon_forward_01", "img_answer_icon_forward_01")
                .addButton("朋友圈", "朋友圈", "img_answer_icon_forward_02", "img_answer_icon_forward_02")
                .addButton("微博", "微博", "img_answer_icon_forward_03", "img_answer_icon_forward_03")
                .setShareboardclickCallback { platform, media ->
                    // Only the custom buttons (no built-in platform) are handled here
                    if (media == null) {
                        // The keyword is matched against the labels given to addButton above; a
                        // keyword with no branch does nothing.
                        when (platform.mKeyword) {
                            "微信" -> {
                                if (CallUtils.isInstall(ctx, "com.tencent.mm")) {
                                    // Passing this as the callback routes the outcome to onResult,
                                    // onCancel or onError.
                                    ShareAction(ctx).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(this).share()
                                } else {
                                    ToastUtils.showShort("未安装微信客户端")
                                }
                            }
                            "朋友圈" -> {
                                if (CallUtils.isInstall(ctx, "com.tencent.mm")) {
                                    ShareAction(ctx).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(this).share()
                                } else {
                                    ToastUtils.showShort("未安装微信客户端")
                                }
                            }
                            "微博" -> {
                                // Unlike the two branches above, this branch starts the share
                                // without an install check.
                                ShareAction(ctx).setPlatform(SHARE_MEDIA.SINA).withMedia(umWeb).setCallback(this).share()
                            }
                        }
                    }
                }.open(config)

    }


    fun showShareGrid(ctx: Activity, title: String, desc: String, url: String, iconUrl: String) {
        // observeOn(io) comes before map, so the compression runs on an io thread; subscribeOn
        // only sets the main thread for emitting iconUrl.
        Observable.just(iconUrl)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map {
                    LogUtils.i("thread:" + Thread.currentThread().name)
                    // get() blocks until Luban finishes, and the first result's path becomes the
                    // thumbnail; an empty result makes [0] throw, which goes to onError and shows
                    // the failure toast.
                    Luban.with(ctx).load(it).get()[0].absolutePath
                }.observeOn(AndroidSchedulers.mainThread()).subscribe({ share(ctx, title, desc, url, it) }, { onError(null, it) })
    }
}
