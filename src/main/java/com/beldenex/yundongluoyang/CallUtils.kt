/*
 * Reports whether any installed package has the given package name.
 */
package com.beldenex.yundongluoyang

import android.content.Context

object CallUtils {
    fun isInstall(ctx: Context, packageName: String) =
        ctx.packageManager.getInstalledPackages(0).any { it.packageName == packageName }
}
