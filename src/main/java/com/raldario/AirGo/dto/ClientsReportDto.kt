/*
 * Gson DTO for one client-report transaction on a child vendor account.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.raldario.AirGo.model.Vendor

data class ClientsReportDto(
        @Expose var idTransaction: Long,
        @Expose var type: String,
        @Expose var date: String,
        @Expose var amount: Double,
        @Expose var childAccountAt: Double,
        @Expose var child: Vendor
) {
    /**
     * Compares all six properties in order and stops at the first mismatch. Because amount and
     * childAccountAt are Doubles, the IEEE rules apply: a NaN amount never matches, while 0.0 and
     * -0.0 do match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClientsReportDto

        if (idTransaction != other.idTransaction) return false
        if (type != other.type) return false
        if (date != other.date) return false
        if (amount != other.amount) return false
        if (childAccountAt != other.childAccountAt) return false
        if (child != other.child) return false

        return true
    }
}
