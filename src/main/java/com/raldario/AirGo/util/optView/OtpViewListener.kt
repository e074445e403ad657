/*
 * Lets the host receive the finished six-digit code from FullScreenOtpView.
 */
package com.raldario.AirGo.util.optView

interface OtpViewListener {
    fun onOtpFinish(otp: String)
    fun onTimeOver()
}
