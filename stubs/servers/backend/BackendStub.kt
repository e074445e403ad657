// Stands in for the AirGo backend server (the OAuth2 resource server behind TopiliService and
// AuthService): a small HTTP server on 127.0.0.1 with routing, the bearer-token check, JSON helpers,
// start/stop and main(). The endpoints live in one file per area (Auth, Account, Sales, Network).
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** A request: path parameters, query (and form) parameters, the body and the signed-in vendor. */
class Req(val path: Map<String, String>, val query: Map<String, String>, val body: String) {
    lateinit var user: Vendor
    fun json(): JsonElement = if (body.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(body)
    fun obj(): JsonObject = json().let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
    operator fun get(name: String) = path[name] ?: query[name]
    fun int(name: String, default: Int = 0) = this[name]?.toIntOrNull() ?: default
}

class Res(val status: Int, val bytes: ByteArray, val type: String = "application/json;charset=UTF-8")

/** Thrown by a handler to answer an error status with a JSON body. */
class Fail(val status: Int, val body: Any?) : RuntimeException()

fun fail(msg: String, status: Int = 400): Nothing = throw Fail(status, mapOf("id" to 0, "msg" to msg))

private class Route(val method: String, pattern: String, val auth: Boolean, val handler: (Req) -> Any?) {
    val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
    val regex = Regex(pattern.replace(Regex("\\{\\w+}"), "([^/]+)"))
}

class BackendStub(private val port: Int = 0) {
    val gson = GsonBuilder().disableHtmlEscaping().create()
    /** The whole state, for tests that look inside. */
    var state: State = State.load()
        private set
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    fun get(p: String, auth: Boolean = true, h: (Req) -> Any?) { routes += Route("GET", p, auth, h) }
    fun post(p: String, auth: Boolean = true, h: (Req) -> Any?) { routes += Route("POST", p, auth, h) }
    fun put(p: String, auth: Boolean = true, h: (Req) -> Any?) { routes += Route("PUT", p, auth, h) }

    init {
        get("/oauth2_resource/check", auth = false) { "OK".toByteArray().let { Res(200, it, "text/plain") } }
        authRoutes(); accountRoutes(); salesRoutes(); networkRoutes()
    }

    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        s.createContext("/") { ex -> try { serve(ex) } finally { ex.close() } }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() { server?.stop(0); server = null }

    /** Puts the seed back (a fresh state), for tests that need a clean start. */
    fun reset() = synchronized(this) { state = State.load() }

    // Test helpers
    fun lastCodeFor(usernameOrPhone: String): String? = synchronized(this) { state.lastCodes[usernameOrPhone] }
    fun passwordOf(username: String): String? = synchronized(this) { state.vendor(username)?.password }
    fun vendorOf(username: String): Vendor? = synchronized(this) { state.vendor(username) }
    fun expireSessions() = synchronized(this) { state.sessions.clear() }

    private fun serve(ex: HttpExchange) {
        val res = try {
            synchronized(this) { dispatch(ex) }
        } catch (f: Fail) {
            Res(f.status, gson.toJson(f.body).toByteArray())
        } catch (e: Exception) {
            Res(400, gson.toJson(mapOf("id" to 0, "msg" to "Requête invalide: ${e.message}")).toByteArray())
        }
        ex.responseHeaders.add("Content-Type", res.type)
        ex.sendResponseHeaders(res.status, if (res.bytes.isEmpty()) -1 else res.bytes.size.toLong())
        if (res.bytes.isNotEmpty()) ex.responseBody.write(res.bytes)
    }

    private fun dispatch(ex: HttpExchange): Res {
        val path = ex.requestURI.rawPath.trim().replace(Regex("^(%20)+"), "").trimEnd('/')
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val query = params(ex.requestURI.rawQuery).toMutableMap()
        if (ex.requestHeaders.getFirst("Content-Type")?.contains("form-urlencoded") == true) query += params(body)
        for (r in routes) {
            val m = r.regex.matchEntire(path) ?: continue
            if (r.method != ex.requestMethod) continue
            val req = Req(r.names.zip(m.groupValues.drop(1).map { dec(it) }).toMap(), query, body)
            if (r.auth) {
                val token = ex.requestHeaders.getFirst("authorization")?.removePrefix("Bearer ")?.trim()
                val user = state.vendor(state.sessions[token]) ?: throw Fail(401,
                    mapOf("error" to "invalid_token", "error_description" to "Session expirée"))
                req.user = user
            }
            return when (val out = r.handler(req)) {
                is Res -> out
                Unit, null -> Res(200, ByteArray(0))
                else -> Res(200, gson.toJson(out).toByteArray())
            }
        }
        throw Fail(404, mapOf("id" to 0, "msg" to "Introuvable: ${ex.requestMethod} $path"))
    }

    private fun dec(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
    private fun params(raw: String?): Map<String, String> = raw?.split('&')?.filter { '=' in it }
        ?.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        ?: emptyMap()
}

fun main(args: Array<String>) {
    val port = BackendStub(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Backend stand-in on http://127.0.0.1:$port")
    Thread.currentThread().join()
}
