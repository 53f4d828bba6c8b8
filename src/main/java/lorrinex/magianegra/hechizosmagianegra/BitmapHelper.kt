/*
 * Blurs a copy of a bitmap by running one box-blur routine twice over the same packed ARGB array,
 * along every row and then every column, which together average a square around each pixel. blur
 * keeps a running per-channel sum that add updates as the window slides.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.content.Context
import android.graphics.Bitmap

/**
 * Blurs bitmaps with a two-pass box blur (rows, then columns).
 */
object BitmapHelper {
    /**
     * Returns a new ARGB_8888 bitmap: [bitmap] blurred by [radius] px (a plain copy when
     * [radius] < 1). [bitmap] itself is left untouched.
     */
    fun process(context: Context?, bitmap: Bitmap, radius: Float): Bitmap {
        val out = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val r = radius.toInt()
        if (r < 1) return out
        val w = out.width
        val h = out.height
        val px = IntArray(w * h)
        out.getPixels(px, 0, w, 0, 0, w, h)
        // Rows step one pixel with lines a row apart; columns step a whole row with lines one
        // pixel apart.
        blur(px, w, h, r, 1, w)
        blur(px, h, w, r, w, 1)
        out.setPixels(px, 0, w, 0, 0, w, h)
        return out
    }

    // Box-blurs [lines] lines of [len] pixels; pixel i of line l is px[l * lineStep + i * step].
    private fun blur(px: IntArray, len: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        val line = IntArray(len)
        val sum = IntArray(4)
        val n = 2 * r + 1
        for (l in 0 until lines) {
            val base = l * lineStep
            for (i in 0 until len) line[i] = px[base + i * step]
            sum.fill(0)
            for (k in -r..r) add(sum, line[k.coerceIn(0, len - 1)], 1)
            for (i in 0 until len) {
                px[base + i * step] = (sum[0] / n shl 24) or (sum[1] / n shl 16) or
                    (sum[2] / n shl 8) or (sum[3] / n)
                add(sum, line[minOf(i + r + 1, len - 1)], 1)
                add(sum, line[maxOf(i - r, 0)], -1)
            }
        }
    }

    // Adds (sign 1) or removes (sign -1) the A, R, G, B channels of [c] to [sum].
    private fun add(sum: IntArray, c: Int, sign: Int) {
        for (j in 0..3) sum[j] += sign * (c ushr (24 - 8 * j) and 0xFF)
    }
}
