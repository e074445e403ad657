// Stand-in for com.mukesh.OtpView (mukeshsolanki/android-otpview-pinview), which no registry here
// serves. An AppCompatEditText for a fixed number of digits (app:itemCount, default 4, as in the
// library), drawn as one box per digit; the app uses only the EditText members (text, setText,
// addTextChangedListener, onCheckIsTextEditor).
package com.mukesh

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class OtpView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private val itemCount: Int
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val box = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.OtpView)
        itemCount = a.getInt(R.styleable.OtpView_itemCount, 4)
        a.recycle()
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        setBackgroundResource(0)
        minHeight = (48 * resources.displayMetrics.density).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        val spacing = 8 * resources.displayMetrics.density
        val itemWidth = (width - paddingLeft - paddingRight - spacing * (itemCount - 1)) / itemCount
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val chars = text?.toString().orEmpty()
        val textPaint = paint.apply { color = currentTextColor; textAlign = Paint.Align.CENTER }
        boxPaint.color = currentTextColor
        for (i in 0 until itemCount) {
            val left = paddingLeft + i * (itemWidth + spacing)
            box.set(left, top, left + itemWidth, bottom)
            canvas.drawRect(box, boxPaint)
            if (i < chars.length) {
                val baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                canvas.drawText(chars, i, i + 1, box.centerX(), baseline, textPaint)
            }
        }
    }
}
