// Stand-in for the animated-stars library's AnimatedStarsView (not rebuilt here): a few
// twinkling stars, drawn only between onStart() and onStop().
package com.sofakingforever.stars

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin
import kotlin.random.Random

class AnimatedStarsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val size = 2 * resources.displayMetrics.density
    // x, y (fractions of the view) and phase of each of 20 stars
    private val stars = FloatArray(60) { Random.nextFloat() }

    var isRunning = false
        private set

    /** Starts the stars. */
    fun onStart() {
        isRunning = true
        invalidate()
    }

    /** Stops and hides the stars. */
    fun onStop() {
        isRunning = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!isRunning) return
        val t = SystemClock.uptimeMillis() / 400f
        for (i in stars.indices step 3) {
            paint.alpha = (127 + 127 * sin(t + stars[i + 2] * 6.28f)).toInt()
            canvas.drawCircle(stars[i] * width, stars[i + 1] * height, size, paint)
        }
        postInvalidateOnAnimation()
    }
}
