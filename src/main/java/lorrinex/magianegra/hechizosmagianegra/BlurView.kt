/*
 * Takes a scaled-down picture of the whole activity window, blurs it and installs it as another
 * view's background, so that view appears to frost what lies behind it.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A FrameLayout whose background can be a blurred snapshot of the activity behind it.
 */
class BlurView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Draws the activity's decor view scaled by [scale], blurs it by [radius] px and posts it as
     * [view]'s background. May run on a worker thread.
     */
    fun setup(activity: Activity, view: View, radius: Float, scale: Float) {
        val decor = activity.window.decorView
        // Each side is at least one pixel, as a window not yet laid out has zero size; a 1080 by
        // 1920 window at scale 0.25 gives 270 by 480.
        val bitmap = Bitmap.createBitmap(
            maxOf(1, (decor.width * scale).toInt()),
            maxOf(1, (decor.height * scale).toInt()),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        decor.draw(canvas)
        val blurred = BitmapHelper.process(activity, bitmap, radius)
        view.post { view.background = BitmapDrawable(view.resources, blurred) }
    }
}
