/*
 * Draws a 270 degree arc that advances 8 degrees per frame: each onDraw requests the next
 * animation frame while started, so stop ends the loop at the following draw.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A loading indicator: a spinning arc, drawn only between [start] and [stop].
 */
class RotateLoading(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val box = RectF()
    private var angle = 0f

    var isStart = false
        private set

    /** Starts spinning. */
    fun start() {
        isStart = true
        invalidate()
    }

    /** Stops spinning; nothing is drawn. */
    fun stop() {
        isStart = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!isStart) return
        val p = paint.strokeWidth
        // The box is inset by the stroke width so the round-capped stroke is not cut off at the
        // view's edges.
        box.set(p, p, width - p, height - p)
        canvas.drawArc(box, angle, 270f, false, paint)
        // Kept within one turn: 356 plus 8 becomes 4.
        angle = (angle + 8f) % 360f
        postInvalidateOnAnimation()
    }
}
