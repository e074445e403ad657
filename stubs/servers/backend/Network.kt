// Stands in for the backend's network endpoints of TopiliService: balance transfers to children
// (versement), corrections, their histories, commercial payments and their reports, inactive merchants,
// and the merchandising visits (tours, visit reports with the distance to the client, visit history).
package stubs.backend

import com.google.gson.JsonObject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private fun now() = System.currentTimeMillis()
private val payLabels = mapOf("CASH" to "Espèce", "CHECK" to "Chèque", "BANK" to "Virement bancaire")

private fun BackendStub.move(parent: Vendor, t: JsonObject, correction: Boolean): Move {
    val child = state.child(parent, t.s("idChild"))
    val amount = t.s("amount")?.trim()?.toDoubleOrNull() ?: 0.0
    if (amount <= 0) fail("Montant invalide")
    val pid = t.s("idProduct")?.trim()?.toIntOrNull()
    if (!correction) {
        if (parent.balance(pid) < amount) fail("Solde insuffisant")
        val own = pid in parent.accounts
        parent.add(pid, -amount); child.add(pid, amount, create = own); child.credit += amount
    } else {
        if (!parent.correction) fail("Correction non autorisée")
        if (child.balance(pid) < amount) fail("Montant supérieur au solde du client")
        val own = pid in child.accounts
        child.add(pid, -amount); parent.add(pid, amount, create = own); child.credit -= amount
    }
    val name = state.product(pid)?.name ?: t.s("productName") ?: "Jeux et Cartes"
    return Move(state.newId(), if (correction) "correction" else "versement", parent.id, child.id, pid, name, amount,
        parent.balance(pid), child.balance(pid), child.credit, now()).also { state.moves += it }
}

private fun BackendStub.moveReply(r: Req, correction: Boolean): Any {
    val m = move(r.user, r.obj(), correction)
    val what = if (correction) "Correction" else "Versement"
    return mapOf("msg" to "$what de ${m.amount.toLong()} DA (${m.productName}) : ${state.vendor(m.childId)!!.name}",
        "globalAccount" to r.user.global, "soldEnInstant" to r.user.onHold, "isExecuted" to true)
}

private fun BackendStub.pay(r: Req, type: String): Any {
    val b = r.obj()
    val child = state.child(r.user, b.s("idChild"))
    val amount = b.s("amount")?.trim()?.toDoubleOrNull()?.takeIf { it > 0 } ?: fail("Montant invalide")
    if (type == "CHECK" && b.s("checkAccount").isNullOrBlank()) fail("Numéro de chèque obligatoire")
    if (type == "BANK" && (b.s("bankAccountSource").isNullOrBlank() || b.s("bankAccountDestination").isNullOrBlank()))
        fail("Comptes bancaires obligatoires")
    child.credit -= amount
    state.payments += Payment(state.newId(), type, r.user.id, child.id, amount, child.credit, b.s("checkAccount"),
        b.s("bankAccountSource"), b.s("bankAccountDestination"), now())
    return mapOf("msg" to "Paiement ${payLabels[type]} de ${amount.toLong()} DA enregistré pour ${child.name}")
}

/** The dates, child and paging filters of the two payment reports. */
private fun <T> pageable(r: Req, items: List<T>, at: (T) -> Long, childOf: (T) -> Int, json: (T) -> Any): Any {
    val from = parseDay(r["startDate"], false) ?: 0L
    val to = parseDay(r["endDate"], true) ?: Long.MAX_VALUE
    val child = r["idChild"]?.toIntOrNull()
    val all = items.filter { at(it) in from..to && (child == null || childOf(it) == child) }.sortedByDescending(at)
    val size = r.int("pageSize", 15); val page = r["index"]?.toIntOrNull() ?: r.int("page")
    return mapOf("content" to all.page(size, page).map(json), "size" to size, "page" to page, "contentSize" to all.size)
}

private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val rad = Math.PI / 180
    val a = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lon2 - lon1) * rad / 2).pow(2)
    return 6_371_000 * 2 * atan2(sqrt(a), sqrt(1 - a))
}

private fun BackendStub.taskJson(t: Tour, v: Visit) = mapOf("id" to v.id.toString(), "idAffectTourVendor" to v.id,
    "vendor" to vendorJson(state.vendor(v.vendorId)!!), "dateLastStatus" to (v.statusAt?.let { fmt(it) } ?: ""), "lastSatus" to v.status,
    "tour" to mapOf("flag" to "1", "idTour" to t.id.toString(), "name" to t.name, "day" to frenchDay(v.dayOffset),
        "dateTour" to fmt(daysFromNow(v.dayOffset), "yyyy-MM-dd"),
        "program" to mapOf("idProgram" to t.id.toString(), "name" to t.program, "type" to "Hebdomadaire")))

private fun BackendStub.visitOf(user: Vendor, id: Int?) = state.tours.filter { it.agentId == user.id }
    .flatMap { t -> t.visits.map { t to it } }.firstOrNull { it.second.id == id } ?: fail("Visite introuvable")

fun BackendStub.networkRoutes() {
    post("/oauth2_resource/transaction/versementWithSoldeEnInstant") { moveReply(it, false) }
    post("/oauth2_resource/transaction/correctionWithSoldeEnInstant") { moveReply(it, true) }
    post("/oauth2_resource/transaction/list/versementWithSoldeEnInstant") { r ->
        r.json().asJsonArray.map { it.asJsonObject }.map { t ->
            val res = try { move(r.user, t, false); null } catch (f: Fail) { (f.body as Map<*, *>)["msg"] as String }
            mapOf("productId" to t.s("idProduct").orEmpty(), "productName" to (state.product(t.s("idProduct")?.toIntOrNull())?.name
                ?: t.s("productName")), "success" to (res == null), "msg" to (res ?: "Versement effectué"))
        }
    }
    for (side in listOf("parent", "child")) get("/oauth2_resource/transaction/historyLight/$side/{pageSize}/{page}") { r ->
        val mine = state.moves.filter { (if (side == "parent") it.parentId else it.childId) == r.user.id }.sortedByDescending { it.at }
        mapOf("count" to mine.size, "list" to mine.page(r.int("pageSize", 15), r.int("page")).map {
            mapOf("idTransaction" to it.id, "nameVendor" to state.vendor(if (side == "parent") it.childId else it.parentId)!!.name,
                "type" to it.type, "product" to it.productName, "amount" to it.amount, "date" to fmt(it.at),
                "afterTransactionAmount" to if (side == "parent") it.parentAfter else it.childAfter)
        })
    }

    post("/oauth2_resource/transaction/payment/cash") { pay(it, "CASH") }
    post("/oauth2_resource/transaction/payment/check") { pay(it, "CHECK") }
    post("/oauth2_resource/transaction/payment/bank") { pay(it, "BANK") }
    get("/oauth2_resource/transaction/payment/history/all") { r ->
        pageable(r, state.payments.filter { it.parentId == r.user.id }, { it.at }, { it.childId }) { p ->
            val c = state.vendor(p.childId)!!
            mapOf("idTransaction" to p.id, "transactionAmount" to p.amount, "creditAccountAt" to p.creditAfter,
                "commercialNetwork" to mapOf("vendorChild" to mapOf("idVendor" to c.id, "nameVendor" to c.name, "vendorCategory" to c.category)),
                "paymentType" to mapOf("type" to mapOf("CASH" to "espece", "CHECK" to "cheque", "BANK" to "virement")[p.type]),
                "transactionDate" to fmt(p.at), "bankAccountSource" to p.bankSrc, "bankAccountDestination" to p.bankDst, "checkAccount" to p.check)
        }
    }
    // out: with the caller's clients (caller is the parent); in: with its supplier; all: both.
    get("/oauth2_resource/transaction/paymentTrackingHistory/{type}") { r ->
        val id = r.user.id; val type = r["type"]
        fun side(parent: Int, child: Int) = (type != "in" && parent == id) || (type != "out" && child == id)
        fun other(parent: Int, child: Int) = if (parent == id) child else parent
        val rows = state.moves.filter { side(it.parentId, it.childId) }.map {
            listOf(it.id, it.type.replaceFirstChar { c -> c.uppercase() }, it.at, it.amount, it.childCredit, other(it.parentId, it.childId))
        } + state.payments.filter { side(it.parentId, it.childId) }.map {
            listOf(it.id, "Paiement ${payLabels[it.type]}", it.at, it.amount, it.creditAfter, other(it.parentId, it.childId))
        }
        pageable(r, rows, { it[2] as Long }, { it[5] as Int }) {
            mapOf("idTransaction" to it[0], "type" to it[1], "date" to fmt(it[2] as Long), "amount" to it[3],
                "childAccountAt" to it[4], "child" to vendorJson(state.vendor(it[5] as Int)!!))
        }
    }

    // Inactive merchants: the caller's children with no top-up (or no versement from the caller) since a date
    for (kind in listOf("noTopup", "noVersement")) get("/oauth2_resource/vendor/$kind/{startDate}") { r ->
        val since = r["startDate"]!!.toLong()
        state.children(r.user).filter { c ->
            if (kind == "noTopup") state.topUps.none { it.vendorId == c.id && it.at >= since && it.status != "Annulé" }
            else state.moves.none { it.type == "versement" && it.parentId == r.user.id && it.childId == c.id && it.at >= since }
        }.page(r.int("pageSize", 15), r.int("index")).map { mapOf("idChild" to it.id, "nameChild" to it.name, "mobileNumber" to it.phone) }
    }

    // Visits
    get("/oauth2_resource/program/visit/list") { r ->
        state.tours.filter { it.agentId == r.user.id }.flatMap { t -> t.visits.filter { it.dayOffset in 0..6 }.map { taskJson(t, it) } }
    }
    get("/oauth2_resource/program/visit/{id}") { r ->
        val (_, v) = visitOf(r.user, r["id"]?.toIntOrNull())
        val rep = state.reports.lastOrNull { it.visit === v } ?: fail("Aucun rapport pour cette visite")
        val sums = mutableMapOf<String, Double>()
        rep.products.forEach { t ->
            val p = state.product(t.s("idProduct")?.toIntOrNull())
            val key = when (p?.operator) { "Djezzy" -> "djezzy"; "Ooredoo" -> "ooredoo"; "Mobilis" -> "mobilis"; "Algerie Telecom" -> "al"; else -> null }
            if (key != null) (if (key == "al") "alTicket" else key + if (p!!.category == "Flexy") "Flexy" else "Ticket")
                .let { sums[it] = (sums[it] ?: 0.0) + t.d("amount") }
        }
        mapOf("idAffectTourVendor" to v.id, "gps" to "${rep.lat},${rep.lon}", "isTopupDone" to rep.topupDone,
            "reasonForNotRecharging" to rep.reason, "providerName" to r.user.name, "remarksClient" to rep.remarksClient,
            "remarksAgent" to rep.remarksAgent) + sums
    }
    post("/oauth2_resource/program/visit/save") { r ->
        val b = r.obj()
        val (_, v) = visitOf(r.user, b.s("idAffectTourVendor")?.toIntOrNull())
        val client = state.vendor(v.vendorId)!!
        val lat = b.d("latitude"); val lon = b.d("longitude")
        val d = if (client.lat == null || client.lon == null) 0.0 else Math.round(distance(lat, lon, client.lat!!, client.lon!!) * 10) / 10.0
        val done = b.get("isTopupDone")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
        v.status = if (done) "Visité" else "Visité sans recharge"; v.statusAt = now()
        state.reports += VisitReport(state.newId(), v, r.user.id, lat, lon, b.s("remarksClient"), b.s("remarksAgent"),
            b.s("reasonForNotRecharging"), done, b.arr0("products").map { it.asJsonObject }, d, d <= state.maxDistance, now())
        mapOf("maxDistance" to state.maxDistance, "inPlace" to (d <= state.maxDistance), "distance" to d)
    }
    get("/oauth2_resource/pv/list/{page}/{pageSize}") { r ->
        state.reports.filter { it.agentId == r.user.id }.sortedByDescending { it.at }.page(r.int("pageSize", 15), r.int("page")).map { p ->
            val tour = state.tours.first { it.id == p.visit.tourId }
            mapOf("idVisitReport" to p.id.toString(), "flag" to "1", "topupAmount" to p.products.sumOf { it.d("amount") }.toString(),
                "affectTourVendor" to (taskJson(tour, p.visit) - "id" + ("idAffectTourVendor" to p.visit.id.toString()) + ("flag" to "1")),
                "remarksClient" to p.remarksClient, "remarksAgent" to p.remarksAgent, "visitDate" to p.at.toString(),
                "longitude" to p.lon, "latitude" to p.lat, "status" to p.visit.status, "reasonForNotRecharging" to p.reason)
        }
    }
}
