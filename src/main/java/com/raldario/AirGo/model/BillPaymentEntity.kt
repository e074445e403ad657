/*
 * Carries bill payment data; every field except typeFactureDesc is marked @Expose, so a Gson that
 * requires @Expose skips that description.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose

data class BillPaymentEntity(
    @Expose val numFacture: String,
    @Expose val typeFacture: Int,
    val typeFactureDesc: String? = null,
    @Expose val numClient: String,
    @Expose val contactClient: String,
    @Expose val montantFacture: Double,
    @Expose val fraisService: Double,
    @Expose val imgFacture: String
)
