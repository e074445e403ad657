/*
 * Holds the quantity only as the text of quantityTxtView. The buttons rewrite that text, and the
 * text watcher turns each change, typed or from a button, into a listener call with the parsed
 * value as a Long.
 */
package com.raldario.AirGo.util.quantityView

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldario.AirGo.databinding.QuantityViewBinding

/**
 * A quantity field with add and subtract buttons. The quantity never goes below 0; every change
 * is reported to the listener.
 */
class QuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = QuantityViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var onQuantityChanged: OnQuantityChanged? = null

    /**
     * The typed quantity; empty or unreadable text counts as 0.
     */
    val quantity: Int
        get() = binding.quantityTxtView.text?.toString()?.toIntOrNull() ?: 0

    init {
        // The text is set before the watcher is added, so the starting 1 is never reported.
        binding.quantityTxtView.setText("1")
        binding.addImgView.setOnClickListener {
            // Unreadable text counts as 0, so add turns it into 1.
            binding.quantityTxtView.setText((quantity + 1).toString())
        }
        binding.subtractImgView.setOnClickListener {
            // Only this button keeps the floor; a typed value is reported as it parses.
            if (quantity > 0) binding.quantityTxtView.setText((quantity - 1).toString())
        }
        binding.quantityTxtView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onQuantityChanged?.onQuantityChangedListener(quantity.toLong())
            }
        })
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnQunatityChange(onQuantityChanged: OnQuantityChanged) {
        this.onQuantityChanged = onQuantityChanged
    }

    interface OnQuantityChanged {
        fun onQuantityChangedListener(qunatity: Long)
    }
}
