// Stands in for the backend's account endpoints (AuthService and the account calls of TopiliService):
// OAuth2 password login with bearer tokens, activation code, resend, forgot password by OTP, signup,
// change password.
package stubs.backend

import java.util.UUID
import kotlin.random.Random

private fun smsCode() = Random.nextInt(100000, 1000000).toString()

fun BackendStub.authRoutes() {
    // grant_type is never read and the refresh_token returned is not kept, so unlike a standard
    // OAuth2 token endpoint, this stub offers no way to exchange that refresh token for a new
    // access token.
    post("/oauth/token", auth = false) { r ->
        val v = state.vendor(r["username"] ?: "")
        if (v == null || v.password != r["password"]) throw Fail(400,
            mapOf("error" to "invalid_grant", "error_description" to "Nom d'utilisateur ou mot de passe incorrect"))
        val token = UUID.randomUUID().toString()
        state.sessions[token] = v.id
        mapOf("access_token" to token, "token_type" to "bearer", "refresh_token" to UUID.randomUUID().toString(),
            "expires_in" to 30 * 86400, "username" to v.username, "device" to r["device"], "enable" to v.enabled,
            "Roles" to v.roles.map { mapOf("authority" to it) })
    }
    post("/oauth2_resource/user/activate", auth = false) { r ->
        val body = r.obj()
        val v = state.vendor(state.sessions[body.s("tokenValue")])
        when {
            v == null -> mapOf("msg" to "Session inconnue", "code" to 2)
            v.activationCode != null && v.activationCode == body.s("code")?.trim() -> {
                v.enabled = true; v.activationCode = null
                mapOf("msg" to "Compte activé", "code" to 0)
            }
            else -> mapOf("msg" to "Code d'activation incorrect", "code" to 1)
        }
    }
    post("/oauth2_resource/user/activate/resend", auth = false) { r ->
        val v = state.vendor(r["username"] ?: "") ?: fail("Utilisateur inconnu")
        if (v.enabled) fail("Compte déjà activé")
        v.activationCode = smsCode()
        state.lastCodes[v.username] = v.activationCode!!
        state.lastCodes[v.phone] = v.activationCode!!
        Unit
    }
    post("/oauth2_resource/user/forgotPassword/{phone}", auth = false) { r ->
        val phone = r["phone"]!!.replace(" ", "")
        val v = state.vendors.firstOrNull { it.phone == phone }
        val tries = (state.otpAttempts[phone] ?: 0) + 1
        val msg = when {
            v == null -> "INVALID_PHONE_NUMBER"
            tries > 3 -> "MAX_ATTEMPTS_PHONE_IS_BLOCKED"
            else -> {
                state.otpAttempts[phone] = tries
                val code = smsCode()
                state.otps[phone] = Otp(code, System.currentTimeMillis() + 10 * 60_000)
                state.lastCodes[phone] = code
                state.lastCodes[v.username] = code
                "SUCCESS_OTP_SENT"
            }
        }
        mapOf("msg" to msg)
    }
    post("/oauth2_resource/user/checkOtp", auth = false) { r ->
        val body = r.obj()
        val phone = body.s("phone")?.replace(" ", "") ?: ""
        val otp = state.otps[phone]
        val v = state.vendors.firstOrNull { it.phone == phone }
        val msg = when {
            otp == null || otp.expires < System.currentTimeMillis() -> "OTP_EXPIRED_OR_NOT_EXIST"
            otp.code != body.s("otpCode")?.trim() -> "OTP_NOT_MATCH"
            v == null -> "CAN_NOT_CHANGE_PASSWORD"
            else -> {
                // The new password goes "by SMS": tests read it with passwordOf / lastCodeFor.
                v.password = "P" + smsCode()
                state.lastCodes[phone] = v.password
                state.otps.remove(phone); state.otpAttempts.remove(phone)
                "SUCCESS_PASSWORD_CHANGED"
            }
        }
        mapOf("msg" to msg)
    }
    post("/oauth2_resource/signup/airgo", auth = false) { r ->
        val b = r.obj()
        val username = b.s("username")?.trim().orEmpty()
        if (username.isEmpty() || b.s("password").isNullOrEmpty()) fail("Nom d'utilisateur et mot de passe obligatoires")
        if (state.vendor(username) != null) fail("Nom d'utilisateur déjà utilisé")
        state.signups += b
        val code = smsCode()
        state.vendors += Vendor((state.vendors.maxOf { it.id }) + 1, "${b.s("firstName").orEmpty()} ${b.s("lastName").orEmpty()}".trim(),
            username, b.s("password")!!, b.s("phoneNumber").orEmpty(), false, code, emptyList(), b.s("idVendorParent")?.toIntOrNull(),
            "Detaillant", null, null, null, 0.0, mutableMapOf(), 0.0, false)
        state.lastCodes[username] = code
        b.s("phoneNumber")?.let { state.lastCodes[it] = code }
        Unit
    }
    post("/oauth2_resource/user/changePWD") { r ->
        val b = r.obj()
        if (b.s("oldPassword") != r.user.password) fail("Ancien mot de passe incorrect")
        if (b.s("newPassword").isNullOrBlank()) fail("Nouveau mot de passe vide")
        r.user.password = b.s("newPassword")!!
        mapOf("msg" to "Mot de passe modifié")
    }
}
