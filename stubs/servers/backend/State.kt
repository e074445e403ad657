// Stands in for the AirGo backend's data store: the in-memory state of BackendStub (vendors with
// their accounts, catalogue, voucher stock, and everything the requests record), seeded from seed.json.
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale

class Vendor(
    val id: Int, var name: String, val username: String, var password: String, var phone: String,
    var enabled: Boolean, var activationCode: String?, val roles: List<String>, var parentId: Int?,
    val category: String, var address: String?, var lat: Double?, var lon: Double?,
    var normal: Double, val accounts: MutableMap<Int, Double>, var credit: Double, var correction: Boolean
) {
    var onHold = 0.0
    var storeImage: String? = null
    val global get() = normal + accounts.values.sum()

    /** The account a product is paid from: its own account when the vendor has one, else the normal one. */
    fun balance(pid: Int?) = accounts[pid] ?: normal
    fun add(pid: Int?, delta: Double, create: Boolean = false) {
        if (pid != null && (pid in accounts || create)) accounts[pid] = (accounts[pid] ?: 0.0) + delta else normal += delta
    }
}

class Product(val id: Int, val name: String, val operator: String, val category: String, val price: Double, val offre: String?)
class Code(val id: Int, val productId: Int, val code: String, val serial: String, var soldTo: Int? = null)
class TopUp(val id: Long, val idOperation: String, val vendorId: Int, val phone: String, val product: Product?,
            val productId: Int?, val amount: Double, val extra: Double, var status: String, var message: String, val at: Long)
class Order(val id: Long, val idOperation: String?, val vendorId: Int, val product: Product, val codes: List<Code>, val at: Long)
class Move(val id: Long, val type: String, val parentId: Int, val childId: Int, val productId: Int?, val productName: String,
           val amount: Double, val parentAfter: Double, val childAfter: Double, val childCredit: Double, val at: Long)
class Payment(val id: Long, val type: String, val parentId: Int, val childId: Int, val amount: Double, val creditAfter: Double,
              val check: String?, val bankSrc: String?, val bankDst: String?, val at: Long)
class Adsl(val id: Long, val vendorId: Int, val phone: String?, val createdAt: Long, var status: Int? = null,
           var message: String? = null, var voucherId: Int? = null)
class BillType(val id: Int, val name: String, val img: String?, val rate: Double)
class Bill(val num: String, val type: Int, val client: String, val amount: Double)
class BillPayment(val id: Long, val vendorId: Int, val num: String, val type: Int, val client: String, val contact: String,
                  val amount: Double, val fee: Double, val at: Long)
class Visit(val id: Int, val tourId: Int, val vendorId: Int, val dayOffset: Int, var status: String = "N/A", var statusAt: Long? = null)
class Tour(val id: Int, val name: String, val agentId: Int, val program: String, val visits: List<Visit>)
class VisitReport(val id: Long, val visit: Visit, val agentId: Int, val lat: Double, val lon: Double, val remarksClient: String?,
                  val remarksAgent: String?, val reason: String?, val topupDone: Boolean, val products: List<JsonObject>,
                  val distance: Double, val inPlace: Boolean, val at: Long)
class Note(val id: Long, val title: String, val message: String, val at: Long)
class Pub(val id: Long, val type: String, val pages: List<String>, val link: String, val ttl: Int, val from: Long, val to: Long,
          var views: Int = 0, var clicks: Int = 0)
class Otp(val code: String, val expires: Long)

class State(seed: JsonObject) {
    val maxDistance = seed.get("maxDistance").asDouble
    val operators = seed.getAsJsonObject("operators")
    val prefixes = seed.getAsJsonObject("prefixes").entrySet().associate { it.key to it.value.asString }
    val products = seed.arr("products").map { Product(it.i("id"), it.s("name")!!, it.s("operator")!!, it.s("category")!!, it.d("price"), it.s("offre")) }
    val codes = mutableListOf<Code>()
    val games = seed.arr("games").map { it.i("id") to it.s("name")!! }
    val vendors = seed.arr("vendors").map {
        Vendor(it.i("id"), it.s("name")!!, it.s("username")!!, it.s("password")!!, it.s("phone")!!, it.get("enabled").asBoolean,
            it.s("activationCode"), it.arr0("roles").map { r -> r.asString }, it.s("parent")?.toInt(), it.s("category") ?: "Detaillant",
            it.s("address"), it.s("lat")?.toDouble(), it.s("lon")?.toDouble(), it.d("normal"),
            it.getAsJsonObject("accounts").entrySet().associate { e -> e.key.toInt() to e.value.asDouble }.toMutableMap(),
            it.s("credit")?.toDouble() ?: 0.0, it.get("correction")?.asBoolean ?: false)
    }.toMutableList()
    val billTypes = seed.arr("billTypes").map { BillType(it.i("id"), it.s("name")!!, it.s("img"), it.d("rate")) }
    val bills = seed.arr("bills").map { Bill(it.s("num")!!, it.i("type"), it.s("client")!!, it.d("amount")) }
    val complaintTypes = seed.arr("complaintTypes").map { it.i("id") to it.s("type")!! }
    val tours = seed.arr("tours").map { t ->
        Tour(t.i("id"), t.s("name")!!, t.i("agent"), t.s("program")!!,
            t.arr0("visits").map { v -> v.asJsonObject.let { Visit(it.i("id"), t.i("id"), it.i("vendor"), it.i("dayOffset")) } })
    }
    val notifications = seed.arr("notifications").map { Note(it.l("id"), it.s("title")!!, it.s("message")!!, daysFromNow(-it.i("daysAgo"))) }
    val popups = seed.arr("popups").map { Note(it.l("id"), it.s("title")!!, it.s("body")!!, daysFromNow(-it.i("daysAgo"))) }
    val pubs = seed.arr("pubs").map {
        Pub(it.l("id"), it.s("type")!!, it.arr0("pages").map { p -> p.asString }, it.s("link")!!, it.i("ttl"),
            daysFromNow(it.i("fromDays")), daysFromNow(it.i("toDays")))
    }.toMutableList()

    // What the requests record
    val sessions = mutableMapOf<String, Int>()           // access token -> vendor id
    val lastCodes = mutableMapOf<String, String>()       // username or phone -> last code sent "by SMS"
    val otps = mutableMapOf<String, Otp>()                // phone -> pending OTP
    val otpAttempts = mutableMapOf<String, Int>()
    val signups = mutableListOf<JsonObject>()
    val topUps = mutableListOf<TopUp>()
    val orders = mutableListOf<Order>()
    val moves = mutableListOf<Move>()
    val payments = mutableListOf<Payment>()
    val adsl = mutableListOf<Adsl>()
    val billPayments = mutableListOf<BillPayment>()
    val complaints = mutableListOf<JsonObject>()
    val reports = mutableListOf<VisitReport>()
    private var nextId = 1000L
    fun newId() = ++nextId

    init {
        var codeId = 0
        seed.arr("products").forEach { p ->
            p.arr0("stock").forEach { c -> codeId++; codes += Code(codeId, p.i("id"), c.asString, "SN%08d".format(codeId)) }
        }
    }

    fun vendor(id: Int?) = vendors.firstOrNull { it.id == id }
    fun vendor(username: String) = vendors.firstOrNull { it.username.equals(username, true) }
    fun product(id: Int?) = products.firstOrNull { it.id == id }
    fun children(v: Vendor) = vendors.filter { it.parentId == v.id }
    fun child(parent: Vendor, id: String?) = vendors.firstOrNull { it.id.toString() == id?.trim() && it.parentId == parent.id }
        ?: fail("Client introuvable")
    fun stock(p: Product) = codes.filter { it.productId == p.id && it.soldTo == null }
    fun operatorOf(phone: String) = prefixes[phone.take(2)]

    companion object {
        fun load(): State {
            val text = State::class.java.getResource("seed.json")?.readText()
                ?: listOfNotNull(System.getProperty("backend.seed"), "stubs/servers/backend/seed.json", "../stubs/servers/backend/seed.json").map { java.io.File(it) }
                    .firstOrNull { it.isFile }?.readText() ?: error("seed.json not found")
            return State(JsonParser.parseString(text).asJsonObject)
        }
    }
}

// JSON reading helpers
fun JsonObject.s(k: String): String? = get(k)?.takeUnless { it.isJsonNull }?.asString
fun JsonObject.d(k: String): Double = s(k)?.trim()?.toDoubleOrNull() ?: 0.0
fun JsonObject.i(k: String): Int = get(k).asInt
fun JsonObject.l(k: String): Long = get(k).asLong
fun JsonObject.arr(k: String) = getAsJsonArray(k).map { it.asJsonObject }
fun JsonObject.arr0(k: String) = getAsJsonArray(k)?.toList() ?: emptyList()

// Dates
fun daysFromNow(days: Int) = System.currentTimeMillis() + days * 86_400_000L
fun fmt(ms: Long, pattern: String = "dd-MM-yyyy HH:mm"): String = SimpleDateFormat(pattern, Locale.FRANCE).format(Date(ms))
fun frenchDay(offset: Int): String = LocalDate.now().plusDays(offset.toLong()).dayOfWeek.getDisplayName(TextStyle.FULL, Locale.FRENCH)
fun parseDay(s: String?, endOfDay: Boolean): Long? = s?.takeIf { it.isNotBlank() }?.let {
    SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).parse(it)!!.time + if (endOfDay) 86_400_000L - 1 else 0L
}

// The JSON shapes the app's model classes read
fun vendorEntity(v: Vendor) = mapOf("commissionAccount" to 0.0, "globalAccount" to v.global, "idVendor" to v.id,
    "nameVendor" to v.name, "soldeEnInstant" to v.onHold)
fun vendorJson(v: Vendor) = mapOf("idVendor" to v.id, "nameVendor" to v.name, "userName" to v.username, "creditAccount" to v.credit,
    "globalAccount" to v.global, "adresse1" to v.address, "mobileNumber1" to v.phone)
fun productJson(p: Product, s: State) = mapOf("idProduct" to p.id, "productName" to p.name, "nameOperator" to p.operator,
    "categoryName" to p.category, "productPrice" to p.price, "availableQuantity" to s.stock(p).size, "offreName" to (p.offre ?: p.name), "exist" to true)
fun <T> List<T>.page(size: Int, page: Int): List<T> = drop(size.coerceAtLeast(1) * page.coerceAtLeast(0)).take(size.coerceAtLeast(1))
