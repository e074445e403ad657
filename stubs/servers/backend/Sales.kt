// Stands in for the backend's sales endpoints of TopiliService: phone top-ups (with the network-disrupted
// and SABBAQLI answers and the status check), top-up history, vouchers and game cards from stock, voucher
// history and details, Idoom (ADSL) transactions, bill types, bill state, bill payment and its history.
package stubs.backend

private fun now() = System.currentTimeMillis()

private fun BackendStub.topUpReply(v: Vendor, msg: String, id: Long? = null) =
    mapOf("msg" to msg, "id" to id, "vendor" to vendorEntity(v), "soldeEnInstant" to v.onHold)

private fun topUpFail(v: Vendor, msg: String): Nothing =
    throw Fail(400, mapOf("id" to 0, "msg" to msg, "vendor" to vendorEntity(v), "soldeEnInstant" to v.onHold))

private fun BackendStub.operatorJson(p: Product) = state.operators.getAsJsonObject(p.operator).let {
    mapOf("logo" to (it?.s("logo") ?: p.operator.lowercase()), "rechargeInstruction" to (it?.s("instruction") ?: "Saisissez le code dans l'application"))
}

private fun voucherJson(c: Code, p: Product, at: Long, logo: Any?) = mapOf("idVoucher" to c.id, "rechargeCode" to c.code,
    "serialNumber" to c.serial, "expirationDate" to at + 365 * 86_400_000L,
    "distributor" to mapOf("name" to p.operator, "logo" to logo), "montant" to p.price.toInt())

private fun BackendStub.order(r: Req, game: Boolean): Any {
    val b = r.obj()
    val p = state.product(b.s("idProduct")?.trim()?.toIntOrNull()) ?: fail("Produit introuvable")
    if (p.category != (if (game) "Jeux" else "Quantite")) fail("Ce produit ne se vend pas ici")
    val qty = b.s("quantity")?.trim()?.toIntOrNull() ?: 0
    if (qty <= 0) fail("Quantité invalide")
    val stock = state.stock(p)
    if (stock.size < qty) fail("Stock insuffisant : ${stock.size} disponible(s)")
    val cost = p.price * qty
    if (r.user.balance(p.id) < cost) fail("Solde insuffisant")
    r.user.add(p.id, -cost)
    val o = Order(state.newId(), b.s("idOperation"), r.user.id, p, stock.take(qty).onEach { it.soldTo = r.user.id }, now())
    state.orders += o
    val op = operatorJson(p)
    return mapOf("vouchers" to o.codes.map { voucherJson(it, p, o.at, op["logo"]) }, "vendor" to vendorEntity(r.user),
        "operator" to op, "id" to o.id, "msg" to "Commande de $qty ${p.name} effectuée", "productName" to p.name)
}

private fun billJson(b: BillPayment, t: BillType?) = mapOf("idFacture" to b.id, "numFacture" to b.num, "numClient" to b.client,
    "contactClient" to b.contact, "dateCreation" to b.at, "montantFacture" to b.amount, "fraisService" to b.fee,
    "typeFacture" to t?.let { mapOf("idTypeFacture" to it.id, "nomTypeFacture" to it.name, "imgTypeFacture" to it.img) },
    "etat_payement" to mapOf("idStatusFacture" to 2, "nom" to "Payée"))

fun BackendStub.salesRoutes() {
    // Top-up. Numbers ending 999 answer "Réseau perturbé!" and stay "A vérifier" until checked
    // (then 9999 ends "Annulé" and is refunded, others "Validé"); 888 and 777 answer the two SABBAQLI forms.
    post("/oauth2_resource/topup/sendWithSoldeEnInstant") { r ->
        val b = r.obj(); val v = r.user
        val idOp = b.s("idOperation")?.takeIf { it.isNotBlank() } ?: fail("Opération invalide")
        if (state.topUps.any { it.idOperation == idOp }) fail("Opération déjà traitée")
        val phone = b.s("phoneNumber")?.replace(" ", "").orEmpty()
        if (phone.length != 10 || state.operatorOf(phone) == null) topUpFail(v, "Numéro de téléphone invalide")
        val amount = b.d("amount"); val extra = b.d("extraAmount")
        if (amount <= 0) topUpFail(v, "Montant invalide")
        val pid = b.s("idProduct")?.trim()?.toIntOrNull()
        val product = state.product(pid)
        if (product != null && product.operator != state.operatorOf(phone)) topUpFail(v, "$phone n'est pas un numéro ${product.operator}")
        val plain = extra == 0.0 && pid != 111 && pid != 146
        if (plain && phone.endsWith("888"))
            topUpFail(v, "Dette en cours {Service SABBAQLI,dette,200,offre,SABBAQLI_${amount.toInt()},total,${amount + 200}}")
        if (plain && phone.endsWith("777"))
            topUpFail(v, "Service indisponible {SABBAQLI,montant,$amount,extra,0,${amount + 100}}")
        val cost = amount + extra
        if (v.balance(pid) < cost) topUpFail(v, "Solde insuffisant")
        v.add(pid, -cost)
        val disrupted = phone.endsWith("999")
        val t = TopUp(state.newId(), idOp, v.id, phone, product, pid, amount, extra, if (disrupted) "A vérifier" else "Validé", "NAN", now())
        state.topUps += t
        if (disrupted) {
            v.onHold += cost
            topUpFail(v, "Réseau perturbé! L'opération $idOp est à vérifier.")
        }
        topUpReply(v, "Recharge de ${cost.toLong()} DA vers $phone effectuée", t.id)
    }
    get("/oauth2_resource/topup/check/clientWithSoldeEnInstant/{id}") { r ->
        val v = r.user
        val t = state.topUps.firstOrNull { it.vendorId == v.id && (it.idOperation == r["id"] || it.id.toString() == r["id"]) }
            ?: fail("Opération introuvable")
        if (t.status == "A vérifier") {
            v.onHold -= t.amount + t.extra
            if (t.phone.endsWith("9999")) {
                t.status = "Annulé"; t.message = "Opération annulée, montant remboursé"; v.add(t.productId, t.amount + t.extra)
            } else t.status = "Validé"
        }
        topUpReply(v, "Recharge de ${(t.amount + t.extra).toLong()} DA vers ${t.phone} : ${t.status}", t.id)
    }
    get("/oauth2_resource/topup/listLight/{pageSize}/{page}") { r ->
        val all = state.topUps.filter { it.vendorId == r.user.id }.sortedByDescending { it.at }
        mapOf("count" to all.size, "list" to all.page(r.int("pageSize", 15), r.int("page")).map {
            mapOf("id" to it.id, "idOperation" to it.idOperation, "phoneNumber" to it.phone, "product" to (it.product?.name ?: "Flexy"),
                "amount" to it.amount + it.extra, "date" to fmt(it.at), "status" to it.status, "message" to it.message, "createdAt" to it.at)
        })
    }

    // Vouchers and game cards
    post("/oauth2_resource/voucher/commande/sendWithProductName") { order(it, false) }
    post("/oauth2_resource/gameVoucher/commande/sendWithProductName") { order(it, true) }
    get("/oauth2_resource/voucher/listWithLogoName/{indice}") { r ->
        state.orders.filter { it.vendorId == r.user.id }.sortedByDescending { it.at }.page(15, r.int("indice")).map { o ->
            val op = operatorJson(o.product)
            mapOf("idTransaction" to o.id, "idOperartion" to o.idOperation, "operator" to o.product.operator, "logoName" to op["logo"],
                "product" to productJson(o.product, state), "amountTransaction" to o.product.price * o.codes.size,
                "dateTransaction" to fmt(o.at), "rechargeInstruction" to op["rechargeInstruction"])
        }
    }
    get("/oauth2_resource/voucher/commande/send/serverWithProductName/{id}") { r ->
        val o = state.orders.firstOrNull { it.vendorId == r.user.id && it.id.toString() == r["id"] } ?: fail("Commande introuvable")
        val op = operatorJson(o.product)
        mapOf("vouchers" to o.codes.map { voucherJson(it, o.product, o.at, op["logo"]) }, "operator" to op,
            "productName" to o.product.name, "rechargeInst" to op["rechargeInstruction"], "logoName" to op["logo"])
    }

    // Idoom (ADSL) transactions, kept as the app reports them
    post("/oauth2_resource/idoom/transactions") { r ->
        val b = r.obj()
        Adsl(state.newId(), r.user.id, b.s("phoneNumber"), b.s("creationDate")?.toLong() ?: now()).also { state.adsl += it }.id
    }
    put("/oauth2_resource/idoom/transactions/{idTransaction}") { r ->
        val a = state.adsl.firstOrNull { it.vendorId == r.user.id && it.id.toString() == r["idTransaction"] } ?: fail("Transaction introuvable")
        val b = r.obj()
        b.s("status")?.let { a.status = it.toInt() }
        b.s("message")?.let { a.message = it }
        b.s("idVoucher")?.let { a.voucherId = it.toInt() }
        Unit
    }
    get("/oauth2_resource/idoom/transactions") { r ->
        state.adsl.filter { it.vendorId == r.user.id }.sortedByDescending { it.id }.page(r.int("pageSize", 15), r.int("index")).map { a ->
            val c = state.codes.firstOrNull { it.id == a.voucherId }
            mapOf("idDirectIdoom" to a.id, "phoneNumber" to a.phone.orEmpty(), "voucherCode" to (c?.code ?: ""), "creationDate" to a.createdAt,
                "status" to a.status, "message" to a.message, "nameProduct" to state.product(c?.productId)?.name, "serialNumber" to (c?.serial ?: ""))
        }
    }

    // Bills
    get("/oauth2_resource/facture/types") { state.billTypes.map { mapOf("idTypeFacture" to it.id, "nomTypeFacture" to it.name, "imgTypeFacture" to it.img) } }
    get("/oauth2_resource/commission/affect/factureType/{id}") { r ->
        state.billTypes.filter { it.id.toString() == r["id"] }.map { mapOf("rate" to it.rate) }
    }
    get("/oauth2_resource/facture/find/{numBill}/{typeBill}") { r ->
        state.billPayments.filter { it.num == r["numBill"]!!.trim() && it.type.toString() == r["typeBill"] }
            .map { b -> billJson(b, state.billTypes.firstOrNull { it.id == b.type }) }
    }
    post("/oauth2_resource/facture/payer") { r ->
        val b = r.obj(); val v = r.user
        val num = b.s("numFacture")?.trim().orEmpty()
        if (num.isEmpty()) fail("Numéro de facture obligatoire")
        val type = state.billTypes.firstOrNull { it.id.toString() == b.s("typeFacture") } ?: fail("Type de facture inconnu")
        val amount = b.d("montantFacture")
        if (amount <= 0) fail("Montant invalide")
        state.bills.firstOrNull { it.num == num && it.type == type.id }?.let {
            if (Math.abs(it.amount - amount) > 0.01) fail("Montant incorrect : la facture $num est de ${it.amount} DA")
        }
        if (state.billPayments.any { it.num == num && it.type == type.id }) fail("Facture déjà payée")
        if (v.normal < amount + type.rate) fail("Solde insuffisant")
        v.normal -= amount + type.rate
        val client = b.s("numClient")?.takeIf { it.isNotBlank() } ?: state.bills.firstOrNull { it.num == num }?.client.orEmpty()
        BillPayment(state.newId(), v.id, num, type.id, client, b.s("contactClient").orEmpty(), amount, type.rate, now())
            .also { state.billPayments += it }.id
    }
    get("/oauth2_resource/facture/allHistory") { r ->
        state.billPayments.filter { it.vendorId == r.user.id }.sortedByDescending { it.at }
            .map { b -> billJson(b, state.billTypes.firstOrNull { it.id == b.type }) }
    }
}
