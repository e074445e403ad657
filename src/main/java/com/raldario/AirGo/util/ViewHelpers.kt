package com.raldario.AirGo.util

import android.content.Context
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Opens the sheet expanded over the whole screen. Called from onStart or onResume, once the
 * dialog exists.
 */
fun BottomSheetDialogFragment.fullScreen() {
    val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
    sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    sheet.requestLayout()
    val behavior = BottomSheetBehavior.from(sheet)
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}

/**
 * Back presses run backPressedCallback instead of the default, while the fragment lives.
 */
fun Fragment.onBackPressedCallBack(backPressedCallback: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backPressedCallback()
        }
    })
}

/**
 * Catches the back key on the fragment's own view, which takes the focus for it. The key is
 * consumed, so the activity does not see that press.
 */
fun onBackPressedCallV2(fragment: Fragment, backPressedCallback: () -> Unit) {
    val view = fragment.requireView()
    view.isFocusableInTouchMode = true
    view.requestFocus()
    view.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) backPressedCallback()
            true
        } else false
    }
}

fun View.showKeyBoard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyBoard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun pxFromDp(context: Context, dp: Float): Int {
    return (dp * context.resources.displayMetrics.density).toInt()
}

fun dpFromPx(context: Context, px: Float): Float {
    return px / context.resources.displayMetrics.density
}

/**
 * Animates the view's height (the app bar's size) from `from` to `to` pixels. The caller starts
 * the returned animation.
 */
fun View.resizeWidth(from: Int, to: Int): Animation {
    val view = this
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            view.layoutParams.height = (from + (to - from) * interpolatedTime).toInt()
            view.requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }
    animation.duration = 300
    return animation
}

fun showHide(view: View, show: Boolean) {
    view.visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * Shows the bitmap in the zoomed view over the root layout; a tap on it closes it and shows the
 * thumbnail again.
 */
fun zoomImage(root: View, thumb: ImageView, zoomed: ImageView, bitmap: Bitmap) {
    zoomed.setImageBitmap(bitmap)
    thumb.alpha = 0f
    zoomed.visibility = View.VISIBLE
    zoomed.bringToFront()
    root.invalidate()
    zoomed.setOnClickListener {
        zoomed.visibility = View.GONE
        thumb.alpha = 1f
    }
}
