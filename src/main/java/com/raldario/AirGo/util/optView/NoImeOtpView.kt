/*
 * Extends OtpView to report that it is not a text editor, so it shows the code without opening the
 * soft keyboard.
 */
package com.raldario.AirGo.util.optView

import android.content.Context
import android.util.AttributeSet
import com.mukesh.OtpView

class NoImeOtpView(context: Context, attributeSet: AttributeSet) : OtpView(context, attributeSet){
    override fun onCheckIsTextEditor(): Boolean {
        return false
    }

}
