/*
 * Companion object string constants, each equal to its own name, let response messages be compared
 * without repeating literals.
 */
package com.raldario.AirGo.repository.auth.implementation

class ResponseMessages {
    companion object {
        const val MAX_ATTEMPTS_PHONE_IS_BLOCKED = "MAX_ATTEMPTS_PHONE_IS_BLOCKED"
        const val INVALID_PHONE_NUMBER = "INVALID_PHONE_NUMBER"
        const val OTP_EXPIRED_OR_NOT_EXIST = "OTP_EXPIRED_OR_NOT_EXIST"
        const val OTP_NOT_MATCH = "OTP_NOT_MATCH"
        /**
         * Its value is spelled OPT_SENT, not OTP_SENT, so matching depends on this exact spelling.
         */
        const val OPT_SENT = "OPT_SENT"
        const val SUCCESS_OTP_SENT = "SUCCESS_OTP_SENT"
        const val UNABLE_GENERATE_OTP = "UNABLE_GENERATE_OTP"
        const val SUCCESS_PASSWORD_CHANGED = "SUCCESS_PASSWORD_CHANGED"
        const val CAN_NOT_CHANGE_PASSWORD = "CAN_NOT_CHANGE_PASSWORD"
    }
}
