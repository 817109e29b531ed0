// Stand-in for Luban: each loaded image becomes a JPEG in the cache folder.
package top.zibin.luban

import android.content.Context
import android.graphics.*
import java.io.File

class Luban(private val ctx: Context) {
    private val paths = ArrayList<String>()

    fun load(path: String) = apply { paths.add(path) }

    fun get() = paths.map { path ->
        File.createTempFile("luban", ".jpg", ctx.cacheDir).also { file ->
            file.outputStream().use { File(path).inputStream().use(BitmapFactory::decodeStream).compress(Bitmap.CompressFormat.JPEG, 60, it) }
        }
    }

    companion object { fun with(ctx: Context) = Luban(ctx) }
}
