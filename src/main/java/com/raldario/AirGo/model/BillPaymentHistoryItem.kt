/*
 * One bill payment entry, parsed by Gson, with each field read from the JSON key named in its
 * @SerializedName.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * dateCreation arrives as a plain Long, and typeFacture and etat_payement are nullable, so callers
 * must handle a response that omits either nested object.
 */
data class BillPaymentHistoryItem (
    @SerializedName("idFacture") @Expose val idFacture: Int,
    @SerializedName("numFacture") @Expose val numFacture: String,
    @SerializedName("numClient") @Expose val numClient: String,
    @SerializedName("contactClient") @Expose val contactClient: String,
    @SerializedName("dateCreation") @Expose val dateCreation: Long,
    @SerializedName("montantFacture") @Expose val montantFacture: Double,
    @SerializedName("fraisService") @Expose val fraisService: Double,
    @SerializedName("typeFacture") @Expose val typeFacture: BillTypesEntity?,
    @SerializedName("etat_payement") @Expose val etat_payement: EtatePayment?
)
