// Stands in for the backend's vendor, catalogue and shell endpoints of TopiliService: the vendor and its
// children, new points of sale, products, balances per product, daily totals, offers, games, logos and
// images, notifications, publicity (with view/click counters) and complaints.
package stubs.backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/** A small solid-colour PNG (24x24), so image loaders get a real image. */
fun png(rgb: Int): Res {
    val out = ByteArrayOutputStream()
    val d = DataOutputStream(out)
    fun chunk(type: String, data: ByteArray) {
        d.writeInt(data.size); val td = type.toByteArray() + data; d.write(td)
        d.writeInt(CRC32().apply { update(td) }.value.toInt())
    }
    d.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
    chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(24); writeInt(24); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
    val raw = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z ->
        repeat(24) { z.write(0); repeat(24) { z.write(rgb shr 16 and 255); z.write(rgb shr 8 and 255); z.write(rgb and 255) } }
    } }.toByteArray()
    chunk("IDAT", raw); chunk("IEND", ByteArray(0))
    return Res(200, out.toByteArray(), "image/png")
}

// the hash spread over the three channels, so that near keys (pub2, pub4) get colours apart
private fun colour(key: String) = (key.hashCode() * -0x61c8864f ushr 8 and 0x7f7f7f) or 0x303030

fun BackendStub.accountRoutes() {
    get("/oauth2_resource/vendorB3atliWithSoldeEnInstant") { vendorEntity(it.user) }
    post("/oauth2_resource/vendorB3atli") { mapOf("idVendor" to it.user.id) }
    get("/oauth2_resource/vendor/noVersement") { it.user.correction }
    get("/oauth2_resource/vendor/childrenLight") { r -> state.children(r.user).map { vendorJson(it) } }
    post("/oauth2_resource/vendor/add/auto/pdv2") { r ->
        val b = r.obj()
        val username = b.s("username")?.trim().orEmpty()
        if (username.isEmpty() || b.s("password").isNullOrEmpty()) fail("Nom d'utilisateur et mot de passe obligatoires")
        if (b.s("fullName").isNullOrBlank() || b.s("phoneNumber").isNullOrBlank()) fail("Nom et téléphone obligatoires")
        if (state.vendor(username) != null) fail("Nom d'utilisateur déjà utilisé")
        val address = listOfNotNull(b.s("address"), b.s("commune")).joinToString(", ")
        state.vendors += Vendor(state.vendors.maxOf { it.id } + 1, b.s("fullName")!!, username, b.s("password")!!,
            b.s("phoneNumber")!!, true, null, emptyList(), r.user.id,
            if (b.s("idClientCategory") == "2") "Grossiste" else "Detaillant", address,
            b.s("latitude")?.toDouble(), b.s("longitude")?.toDouble(), 0.0, mutableMapOf(), 0.0, false)
            .also { it.storeImage = b.s("storeImage") }
        b.remove("password"); b
    }

    get("/oauth2_resource/product/vendor/listLight") { state.products.map { p -> productJson(p, state) } }
    get("/oauth2_resource/products/containsName/{productName}") { r ->
        state.products.filter { it.name.contains(r["productName"]!!, true) }.map { productJson(it, state) }
    }
    get("/oauth2_resource/offres/{phoneNumber}") { r ->
        val phone = r["phoneNumber"]!!.replace(" ", "")
        val op = state.operatorOf(phone)?.takeIf { phone.length == 10 } ?: fail("Numéro de téléphone invalide")
        state.products.filter { it.category == "Offre" && it.operator == op }.map { productJson(it, state) }
    }
    get("/oauth2_resource/transaction/accounts/product/vendorProducts") { r ->
        mapOf("products" to r.user.accounts.map { (pid, amount) ->
            mapOf("productName" to (state.product(pid)?.name ?: "Produit $pid"), "account" to amount, "idProduct" to pid.toString())
        }, "normal" to r.user.normal)
    }
    get("/oauth2_resource/transaction/topupDayTotals") { r ->
        val today = fmt(System.currentTimeMillis(), "yyyyMMdd")
        val topUps = state.topUps.filter { it.vendorId == r.user.id && it.status != "Annulé" && fmt(it.at, "yyyyMMdd") == today }
            .groupBy { it.product?.name ?: "Flexy" }.map { (name, l) ->
                mapOf("product" to name, "operator" to state.operatorOf(l[0].phone), "amount" to l.sumOf { it.amount + it.extra }, "type" to "Flexy")
            }
        val orders = state.orders.filter { it.vendorId == r.user.id && fmt(it.at, "yyyyMMdd") == today }.groupBy { it.product }
            .map { (p, l) -> mapOf("product" to p.name, "operator" to p.operator, "amount" to l.sumOf { p.price * it.codes.size }, "type" to "voucher") }
        topUps + orders
    }
    get("/oauth2_resource/gamesAndCards/findAllwithoutLogo") { state.games.map { (id, name) -> mapOf("idGamesAndCards" to id, "name" to name) } }
    get("/oauth2_resource/gamesAndCards/image/{id}.png", auth = false) { r -> png(colour("game" + r["id"])) }
    get("/oauth2_resource/pub/image/{id}.png") { r -> png(colour("pub" + r["id"])) }
    get("/oauth2_resource/logo/{logoName}") { r -> png(colour(r["logoName"]!!)).bytes.map { it.toInt() } }

    get("/oauth2_resource/notifications") { r ->
        state.notifications.sortedByDescending { it.at }.page(r.int("pageSize", 15), r.int("index"))
            .map { mapOf("idNotification" to it.id, "title" to it.title, "message" to it.message, "sendTime" to it.at) }
    }
    get("/oauth2_resource/notif/popup/{id}") {
        val n = state.popups.maxByOrNull { it.id } ?: fail("Aucune notification", 404)
        mapOf("id" to n.id, "title" to n.title, "body" to n.message, "createdDate" to n.at)
    }
    get("/oauth2_resource/pub/pub/alllist") {
        state.pubs.map { p ->
            mapOf("idPub" to p.id, "typePub" to p.type, "pages" to p.pages.map { mapOf("nom_pub_section" to it) },
                "lienContent" to p.link, "dateDebut" to p.from, "dateFin" to p.to, "ttl" to p.ttl)
        }
    }
    put("/oauth2_resource/pub/allPubStates") { r ->
        r.json().asJsonArray.map { it.asJsonObject }.forEach { o ->
            state.pubs.firstOrNull { it.id == o.l("idPub") }?.let { it.clicks += o.d("nbrClicks").toInt(); it.views += o.d("nbrVue").toInt() }
        }
        Unit
    }

    get("/oauth2_resource/complaint/types") { state.complaintTypes.map { (id, t) -> mapOf("idComplaintType" to id, "type" to t) } }
    post("/oauth2_resource/complaint/complaint") { r ->
        val b = r.obj()
        if (b.s("description").isNullOrBlank()) fail("Description obligatoire")
        if (state.complaintTypes.none { it.first.toString() == b.s("idComplaintType") }) fail("Catégorie inconnue")
        b.addProperty("idVendor", r.user.id)
        state.complaints += b
        Unit
    }
}
