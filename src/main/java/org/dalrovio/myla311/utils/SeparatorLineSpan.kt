/*
 * Draws a one-pixel horizontal line in place of the spanned text, in a color given as a
 * Color.parseColor string.
 */
package org.dalrovio.myla311.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan

class SeparatorLineSpan(private val colorCode: String) : ReplacementSpan() {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1f
        paint.color = Color.parseColor(colorCode)
        // The line sits midway between top and bottom: top 10 and bottom 40 give y 25. Because
        // getSize returns 0, the hidden text takes no width.
        val yPosition = ((top + bottom) / 2).toFloat()
        canvas.drawLine(0.0f, yPosition, canvas.width.toFloat(), yPosition, paint)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        return 0
    }

}
