/*
 * Keeps the entry in typed and shows each digit as a dot in layoutPsd: digit keys append a digit,
 * the delete key drops the last one, and OK runs next. next either checks the entry against
 * localPasscode or drives the create-and-confirm flow through firstInput and secondInput. Colours
 * and tips come from XML attributes, or else from the field defaults. The setters return the view
 * so they can be chained, and no result leaves the view until setListener has been given a
 * listener.
 */
package com.raldario.AirGo.util.passCode

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.raldario.AirGo.R
import com.raldario.AirGo.databinding.LayoutPasscodeViewBinding

/**
 * Digit keypad for a PIN of passcodeLength digits, confirmed with OK. With a local passcode the
 * entry is checked against it (onSuccess or onFail); without one the new passcode is asked twice
 * and onSuccess gets it when both entries match.
 */
class PassCodeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet), View.OnClickListener {

    private val binding = LayoutPasscodeViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var passcodeLength = 4
    private var localPasscode: String = ""
    private var listener: PassCodeViewListener? = null
    private var typed = ""
    private var firstInput = ""
    private var secondInput = false

    /**
     * These are the fallbacks for the attribute reads in init. They must stay declared above init,
     * because property initializers and init run in declaration order.
     */
    private var correctStatusColor: Int = -10369696
    private var wrongStatusColor: Int = -0x10000
    private var normalStatusColor: Int = -0x333334
    private var numberTextColor: Int = -0x1000000
    private var firstInputTip: String = "Entrez votre code PIN"
    private var secondInputTip: String = "Confirmez votre code PIN"
    private var wrongLengthTip: String = "Le code PIN doit contenir $passcodeLength chiffres"
    private var wrongInputTip: String = "Code PIN incorrect"
    private var correctInputTip: String = "Code PIN correct"

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PasscodeView)
        try {
            passcodeLength = typedArray.getInteger(R.styleable.PasscodeView_passcodeLength, passcodeLength)
            correctStatusColor = typedArray.getColor(R.styleable.PasscodeView_correctStatusColor, correctStatusColor)
            wrongStatusColor = typedArray.getColor(R.styleable.PasscodeView_wrongStatusColor, wrongStatusColor)
            normalStatusColor = typedArray.getColor(R.styleable.PasscodeView_normalStatusColor, normalStatusColor)
            numberTextColor = typedArray.getColor(R.styleable.PasscodeView_numberTextColor, numberTextColor)
            firstInputTip = typedArray.getString(R.styleable.PasscodeView_firstInputTip) ?: firstInputTip
            secondInputTip = typedArray.getString(R.styleable.PasscodeView_secondInputTip) ?: secondInputTip
            wrongLengthTip = typedArray.getString(R.styleable.PasscodeView_wrongLengthTip) ?: wrongLengthTip
            wrongInputTip = typedArray.getString(R.styleable.PasscodeView_wrongInputTip) ?: wrongInputTip
            correctInputTip = typedArray.getString(R.styleable.PasscodeView_correctInputTip) ?: correctInputTip
        } finally {
            typedArray.recycle()
        }

        val numbers = listOf(
            binding.number0, binding.number1, binding.number2, binding.number3, binding.number4,
            binding.number5, binding.number6, binding.number7, binding.number8, binding.number9
        )
        // The list index becomes the tag, so the view order must match the digits; onClick casts
        // the tag back to the digit it appends.
        numbers.forEachIndexed { digit, textView ->
            textView.tag = digit
            textView.setTextColor(numberTextColor)
            textView.setOnClickListener(this)
        }
        binding.numberB.setOnClickListener { deleteChar() }
        binding.numberOK.setOnClickListener { next() }
        tintImageView(binding.ivLock, numberTextColor)
        // delete and OK keep their own colours (red, green) under their words
        binding.tvInputTip.text = firstInputTip
    }

    /**
     * Changing the length drops the current entry, dots included.
     */
    fun setPasscodeLength(passcodeLength: Int): PassCodeView {
        this.passcodeLength = passcodeLength
        clearChar()
        return this
    }

    fun setLocalPasscode(localPasscode: String?): PassCodeView {
        this.localPasscode = localPasscode ?: ""
        return this
    }

    fun setListener(listener: PassCodeViewListener?): PassCodeView {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        // Only the digit keys use this listener; a view without an Int tag would fail the cast.
        addChar(v.tag as Int)
    }

    private fun addChar(number: Int) {
        // At full length further digits are ignored, also after a correct entry, because onCorrect
        // leaves typed full.
        if (typed.length >= passcodeLength) return
        typed += number
        val dot = View(context)
        // This is 12 dp in pixels: at density 2 a dot is 24 px wide, with 12 px on each side.
        val size = (12 * resources.displayMetrics.density).toInt()
        val params = LinearLayout.LayoutParams(size, size)
        params.marginStart = size / 2
        params.marginEnd = size / 2
        dot.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(normalStatusColor)
        }
        binding.layoutPsd.addView(dot, params)
    }

    private fun deleteChar() {
        if (typed.isEmpty()) return
        typed = typed.dropLast(1)
        // The last child is the last dot, because addChar, deleteChar and clearChar each change
        // typed and the dots together.
        binding.layoutPsd.removeViewAt(binding.layoutPsd.childCount - 1)
    }

    private fun clearChar() {
        typed = ""
        binding.layoutPsd.removeAllViews()
    }

    /**
     * OK: a short entry shakes the tip; a full one is checked, or stored and confirmed when no
     * local passcode is set.
     */
    private fun next() {
        // addChar caps the length and setPasscodeLength clears the entry, so this case is a short
        // entry. typed is kept so the user can go on typing.
        if (typed.length != passcodeLength) {
            binding.tvInputTip.text = wrongLengthTip
            shakeAnimator(binding.tvInputTip).start()
            return
        }
        val passcode = typed
        // A set local passcode takes precedence; the confirm flow below runs only when none is
        // set.
        if (localPasscode.isNotEmpty()) {
            if (passcode == localPasscode) onCorrect(passcode) else onWrong()
        } else if (!secondInput) {
            firstInput = passcode
            // With no local passcode, typing 1234 and OK stores firstInput and clears the dots.
            // Typing 1234 again and OK reports success with 1234. A different entry reports
            // failure, and since secondInput is already false, the next OK starts over from the
            // first entry.
            secondInput = true
            clearChar()
            binding.tvInputTip.text = secondInputTip
        } else {
            secondInput = false
            if (passcode == firstInput) onCorrect(passcode) else onWrong()
        }
    }

    private fun onCorrect(passcode: String) {
        setDotsColor(correctStatusColor)
        binding.tvInputTip.text = correctInputTip
        listener?.onSuccess(passcode)
    }

    private fun onWrong() {
        setDotsColor(wrongStatusColor)
        binding.tvInputTip.text = wrongInputTip
        shakeAnimator(binding.layoutPsd).start()
        // The dots are removed right after being coloured, and the listener is told last, once the
        // view has reset.
        clearChar()
        listener?.onFail()
    }

    private fun setDotsColor(@ColorInt color: Int) {
        for (i in 0 until binding.layoutPsd.childCount) {
            (binding.layoutPsd.getChildAt(i).background as? GradientDrawable)?.setColor(color)
        }
    }

    private fun tintImageView(imageView: ImageView, @ColorInt color: Int) {
        // mutate gives this drawable its own state, so the filter does not tint other users of the
        // same resource.
        imageView.drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    private fun shakeAnimator(view: View): Animator {
        // The view swings left and right with shrinking steps over 500 ms and ends at 0, so it
        // settles back in place.
        return ObjectAnimator
            .ofFloat(view, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
            .setDuration(500)
    }
}
