// Stand-in for the operator's payment site (Algérie Télécom, Constants.BASE_ADSL_URL): the Idoom
// (ADSL) and 4G LTE recharge pages that network/adsl/AdslService + PageAdapter and
// network/_4g/FourGService + FourGAdapter scrape. Pages are computed from the requests: the first
// page opens a session (two Set-Cookie headers), captcha/captcha.php draws a new code for that
// session, each check uses the code up, phones and voucher codes are checked, and errors come in
// .titre-rouge, successes in .c-vert, as the adapters read them. Every page answers 200, as the site
// does. Voucher codes: the backend stand-in's list of cards (backend/seed.json), the stock of the
// operator's products, so that a card the backend sells is one the site accepts.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import stubs.backend.State

class PaymentSiteStub(private val requestedPort: Int = 0) {

    private class Session {
        var captcha: String? = null
        var phone: String? = null
        var lastSuccess: String? = null
        var lastError: String? = null
    }

    private val random = SecureRandom()
    private val sessions = ConcurrentHashMap<String, Session>()
    /** Voucher code -> already used. */
    private val vouchers = ConcurrentHashMap<String, Boolean>()
    private var server: HttpServer? = null
    @Volatile
    private var lastCaptcha: String? = null

    init {
        reset()
    }

    /** Back to the seed: no session, every card of the operator unused. */
    fun reset() {
        sessions.clear()
        lastCaptcha = null
        vouchers.clear()
        State.load().let { s -> s.codes.filter { s.product(it.productId)?.operator == "Algerie Telecom" }.forEach { vouchers[it.code] = false } }
    }

    val port: Int get() = server?.address?.port ?: requestedPort

    /** The value to give Constants.BASE_ADSL_URL. */
    val baseUrl: String
        get() = InetAddress.getLoopbackAddress().hostAddress.let { if (':' in it) "[$it]" else it }
            .let { "http://$it:$port/" }

    fun start(): PaymentSiteStub {
        System.setProperty("java.awt.headless", "true")
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
        s.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                exchange.sendResponseHeaders(500, -1)
            } finally {
                exchange.close()
            }
        }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "payment-site").apply { isDaemon = true } }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The code of the captcha last drawn for the session the cookie names, or null if none is pending. */
    fun captchaFor(cookie: String): String? = sessions[sessionId(cookie) ?: cookie]?.captcha

    /** The code of the last captcha image drawn, whichever the session. */
    fun lastCaptcha(): String? = lastCaptcha

    /** Whether the code was known and has been used for a recharge. */
    fun isVoucherUsed(code: String): Boolean = vouchers[code.replace(" ", "")] == true

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = parseForm(exchange.requestURI.rawQuery)
        val form = if (exchange.requestMethod == "POST")
            parseForm(String(exchange.requestBody.readBytes(), Charsets.UTF_8)) else emptyMap()
        val cookieId = sessionId(exchange.requestHeaders.getFirst("Cookie"))
        val session = cookieId?.let { sessions[it] }

        if (path.endsWith("/captcha/captcha.php")) {
            if (session == null) return sendPage(exchange, page(error("Session expirée")))
            val code = (1..5).map { random.nextInt(10) }.joinToString("")
            session.captcha = code
            lastCaptcha = code
            val bytes = drawCaptcha(code)
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.responseHeaders.add("Cache-Control", "no-store")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
            return
        }

        val body = when (query["p"]) {
            "voucher_internet" -> if (exchange.requestMethod == "POST") checkPhone(session, form)
            else firstPage(exchange, cookieId, query["produit"] == "4g")
            "voucher_lte_suite", "voucher_suite" -> rechargeVoucher(session, form, query["p"] == "voucher_lte_suite")
            "voucher_lte_error", "voucher_error" ->
                error(session?.lastError ?: "Aucune opération en cours")
            "voucher_success" -> session?.lastSuccess?.let { success(it) } ?: ""
            else -> error("Page introuvable")
        }
        sendPage(exchange, page(body))
    }

    private fun firstPage(exchange: HttpExchange, cookieId: String?, is4g: Boolean): String {
        val id = cookieId?.takeIf { sessions.containsKey(it) }
            ?: ByteArray(13).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
                .also { sessions[it] = Session() }
        exchange.responseHeaders.add("Set-Cookie", "PHPSESSID=$id; path=/")
        exchange.responseHeaders.add("Set-Cookie", "SERVERID=site1; path=/")
        val product = if (is4g) "4G LTE" else "Idoom ADSL"
        return "<h2>Recharge $product</h2><form method=\"post\">" +
            "<input name=\"${if (is4g) "nd_4g" else "nd"}\"/>" +
            "<img src=\"captcha/captcha.php?id=${random.nextInt(10000)}\"/>" +
            "<input name=\"${if (is4g) "userCode_4g" else "userCode"}\"/></form>"
    }

    private fun checkPhone(session: Session?, form: Map<String, String>): String {
        val is4g = form.containsKey("nd_4g")
        val phone = (if (is4g) form["nd_4g"] else form["nd"]).orEmpty().replace(" ", "")
        checkCaptcha(session, form[if (is4g) "userCode_4g" else "userCode"])?.let { return error(it) }
        val valid = if (is4g) phone.matches(Regex("0\\d{9}")) else phone.matches(Regex("0[234]\\d{7}"))
        if (!valid) return error("Le numéro $phone n'est pas un numéro ${if (is4g) "4G LTE" else "Idoom"} valide")
        session!!.phone = phone
        session.lastSuccess = null
        session.lastError = null
        return success("Numéro $phone : ligne ${if (is4g) "4G LTE" else "Idoom ADSL"} active")
    }

    private fun rechargeVoucher(session: Session?, form: Map<String, String>, is4g: Boolean): String {
        checkCaptcha(session, form["userCode"])?.let { return error(it) }
        val phone = session!!.phone ?: return error("Veuillez d'abord saisir votre numéro")
        val code = form["voucher"].orEmpty().replace(" ", "")
        if (is4g && !code.matches(Regex("\\d{16}"))) return error("Le code de recharge doit contenir 16 chiffres")
        val result = useVoucher(code)
        if (result == null) {
            session.lastError = null
            session.lastSuccess = "La ligne $phone a été rechargée avec succès"
        } else {
            session.lastError = result
            session.lastSuccess = null
        }
        val next = if (result == null) (if (is4g) "voucher_lte_success" else "voucher_success")
        else (if (is4g) "voucher_lte_error" else "voucher_error")
        return "<div class=\"container-envelope\"><script>window.location.href='index.php?p=$next';</script></div>"
    }

    /** Marks a known, unused code as used; otherwise the reason it is refused. */
    @Synchronized
    private fun useVoucher(code: String): String? = when (vouchers[code]) {
        null -> "Le code de recharge $code est incorrect"
        true -> "Le code de recharge $code a déjà été utilisé"
        false -> {
            vouchers[code] = true
            null
        }
    }

    /** Checks the code against the session's captcha, which each check uses up. */
    private fun checkCaptcha(session: Session?, code: String?): String? {
        if (session == null) return "Votre session a expiré, veuillez recommencer"
        val expected = session.captcha
        session.captcha = null
        return if (expected == null || expected != code?.trim()) "Code saisi incorrect" else null
    }

    private fun drawCaptcha(code: String): ByteArray {
        val image = BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(235, 235, 235)
        g.fillRect(0, 0, image.width, image.height)
        g.font = Font(Font.SANS_SERIF, Font.BOLD, 26)
        code.forEachIndexed { i, c ->
            g.color = Color(random.nextInt(120), random.nextInt(120), random.nextInt(120))
            g.drawString(c.toString(), 10 + i * 21, 30 + random.nextInt(5) - 2)
        }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun error(text: String) = "<div class=\"titre-rouge\">$text</div>"

    private fun success(text: String) = "<span class=\"c-vert\">$text</span>"

    private fun page(body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Paiement</title></head><body>$body</body></html>"

    private fun sendPage(exchange: HttpExchange, html: String) {
        val bytes = html.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html; charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parseForm(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    /** The PHPSESSID value of a Cookie header such as "PHPSESSID=ab12; SERVERID=site1". */
    private fun sessionId(cookie: String?): String? =
        cookie?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("PHPSESSID=") }?.substringAfter('=')
}
