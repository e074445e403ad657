/*
 * Provides a full-screen numeric keypad for entering a six-digit code without the system keyboard.
 * Each digit key carries its value as an Int tag; a tap appends that digit to otpText, capped at
 * six, and the text is mirrored into the NoImeOtpView in the layout. The backspace key drops the
 * last digit, and the OK key hands the code to the listener only when exactly six digits are
 * present, otherwise shaking the tip text. setError writes a message in red under the keypad.
 */
package com.raldario.AirGo.util.optView

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.raldario.AirGo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FullScreenOtpView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet), View.OnClickListener {

    /**
     * These three lateinit views are assigned by init(), which the init block calls before the
     * first use of iv_lock.
     */
    private lateinit var iv_lock: ImageView
    private lateinit var tv_input_tip: TextView
        private lateinit var cursor: View
    private var numberOK: ImageView
    private var numberB: ImageView
    val localPasscode: String = ""
    val numberTextColor: Int = -0xffffff
    private var number0: TextView
    private var number1: TextView
    private var number2: TextView
    private var number3: TextView
    private var number4: TextView
    private var number5: TextView
    private var number6: TextView
    private var number7: TextView
    private var number8: TextView
    private var number9: TextView
    /**
     * Stays null until the first digit; backspace can later reduce it to an empty string.
     */
    private var otpText: String? = null
    var secondInput = false
    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    var listener: OtpViewListener? = null
    val correctStatusColor: Int = -10369696


    /**
     * The layout must be inflated first, because every findViewById below relies on it.
     */
    init {
        inflate(context, R.layout.full_screem_otp_view, this)
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.PasscodeView,
        ).recycle()
        init()
        number0 = findViewById(R.id.number0)
        number1 = findViewById(R.id.number1)
        number2 = findViewById(R.id.number2)
        number3 = findViewById(R.id.number3)
        number4 = findViewById(R.id.number4)
        number5 = findViewById(R.id.number5)
        number6 = findViewById(R.id.number6)
        number7 = findViewById(R.id.number7)
        number8 = findViewById(R.id.number8)
        number9 = findViewById(R.id.number9)
        numberOK = findViewById(R.id.numberOK)
        numberB = findViewById(R.id.numberB)
        // Digit keys share onClick, which reads the tag set further down; backspace and OK get
        // their own lambdas.
        number0!!.setOnClickListener(this)
        number1!!.setOnClickListener(this)
        number2!!.setOnClickListener(this)
        number3!!.setOnClickListener(this)
        number4!!.setOnClickListener(this)
        number5!!.setOnClickListener(this)
        number6!!.setOnClickListener(this)
        number7!!.setOnClickListener(this)
        number8!!.setOnClickListener(this)
        number9!!.setOnClickListener(this)
        numberB!!.setOnClickListener { deleteChar() }
        numberOK!!.setOnClickListener { next() }
        // tint icons
        tintImageView(iv_lock, -9145228)
        tintImageView(numberB, -9145228)
        tintImageView(numberOK, -9145228)
        // change tag
        number0!!.tag = 0
        number1!!.tag = 1
        number2!!.tag = 2
        number3!!.tag = 3
        number4!!.tag = 4
        number5!!.tag = 5
        number6!!.tag = 6
        number7!!.tag = 7
        number8!!.tag = 8
        number9!!.tag = 9

        // change textColor
        number0!!.setTextColor(numberTextColor)
        number1!!.setTextColor(numberTextColor)
        number2!!.setTextColor(numberTextColor)
        number3!!.setTextColor(numberTextColor)
        number4!!.setTextColor(numberTextColor)
        number5!!.setTextColor(numberTextColor)
        number6!!.setTextColor(numberTextColor)
        number7!!.setTextColor(numberTextColor)
        number8!!.setTextColor(numberTextColor)
        number9!!.setTextColor(numberTextColor)
        startTimer(System.currentTimeMillis() + 5 * 60 * 1000)
    }

    private fun startTimer(startTime: Long) {
    }

    override fun onClick(v: View) {
        // The cast throws for a view whose tag isn't an Int, so only the tagged digit keys use
        // this listener.
        val tTag = v.tag as Int
        addChar(tTag)
    }

    protected fun equals(`val`: String): Boolean {
        return (localPasscode == `val`)
    }

    private fun next() {
        try {
            // With no digit entered yet, OK does nothing, not even the shake.
            if(otpText!=null) {
                // For example, "12345" shakes the tip, while "123456" goes to onOtpFinish.
                if (otpText!!.length == 6)
                    listener?.onOtpFinish(otpText!!)
                else
                    runTipTextAnimation()
            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }



    /**
     * Null or empty text starts over with this digit; at six digits further taps are ignored, so
     * "123456" stays as it is when 7 is tapped.
     */
    private fun addChar(number: Int) {
        if (otpText.isNullOrEmpty())
            otpText = number.toString()
        else if (otpText!!.length >= 6)
            return
        else
            otpText += number

        // The NoImeOtpView only displays the code; otpText remains the value that next() checks.
        findViewById<NoImeOtpView>(R.id.otp_view).setText(otpText)
    }


    private fun dpToPx(valueInDp: Float): Int {
        val displayMetrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, displayMetrics)
            .toInt()
    }

    private fun init() {
        tv_input_tip = findViewById(R.id.tv_input_tip)
        cursor = findViewById(R.id.cursor)
        iv_lock = findViewById(R.id.iv_lock)
    }

    private fun tintImageView(imageView: ImageView, @ColorInt color: Int) {
        val drawable = imageView.drawable
        // mutate() gives this view its own drawable state, so the color filter does not reach
        // other users of the same drawable resource.
        val wrapped = drawable.mutate()
        wrapped.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    private fun deleteChar() {
        // Deleting from an empty string leaves it empty, and a null value stays null.
        otpText = otpText?.dropLast(1)
        findViewById<NoImeOtpView>(R.id.otp_view).setText(otpText)
    }

    fun runTipTextAnimation() {
        shakeAnimator(tv_input_tip).start()
    }

    fun setError(message: String) {
        findViewById<TextView>(R.id.error_message).text = message
        findViewById<TextView>(R.id.error_message).setTextColor(context.getColor(R.color.red))
    }

    /**
     * Moves the view sideways through shrinking offsets over 500 ms and ends at 0, so it comes
     * back to where it started.
     */
    private fun shakeAnimator(view: View): Animator {
        return ObjectAnimator
            .ofFloat(
                view,
                "translationX",
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            )
            .setDuration(500)
    }
}
