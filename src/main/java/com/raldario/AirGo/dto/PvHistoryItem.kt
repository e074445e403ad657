/*
 * Holds one visit report record as mutable properties. Each property defaults to null or 0.0, so
 * an item can be created empty and filled in field by field. Equality and hashing are written by
 * hand over the same ten fields, so the two stay in agreement.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose

class PvHistoryItem {
    @Expose
    var remarksClient: String? = null

    @Expose
    var flag: String? = null

    @Expose
    var topupAmount: String? = null

    @Expose
    var idVisitReport: String? = null

    @Expose
    var affectTourVendor: AffectTourVendor? = null

    @Expose
    var remarksAgent: String? = null

    @Expose
    var visitDate: String? = null

    @Expose
    var longitude = 0.0

    @Expose
    var latitude = 0.0

    @Expose
    var status: String? = null

    @Expose
    var reasonForNotRecharging: String? = null
    /**
     * Prints longitude then latitude together under the gps label, and affectTourVendor through
     * its own toString.
     */
    override fun toString(): String {
        return "ClassPojo [remarksClient = $remarksClient, flag = $flag, topupAmount = $topupAmount, idVisitReport = $idVisitReport, affectTourVendor = $affectTourVendor, remarksAgent = $remarksAgent, visitDate = $visitDate, gps = $longitude, $latitude, status = $status, reasonForNotRecharging = $reasonForNotRecharging]"
    }

    /**
     * Compares ten fields and returns false at the first difference. affectTourVendor is left out
     * here and in hashCode, so items that differ only there count as equal. Doubles use IEEE
     * comparison, so a NaN coordinate makes two separate instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class. A null other gives false here, which also
        // guarantees that the cast below succeeds.
        if (javaClass != other?.javaClass) return false

        other as PvHistoryItem

        if (remarksClient != other.remarksClient) return false
        if (flag != other.flag) return false
        if (topupAmount != other.topupAmount) return false
        if (idVisitReport != other.idVisitReport) return false
        if (remarksAgent != other.remarksAgent) return false
        if (visitDate != other.visitDate) return false
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false
        if (status != other.status) return false
        if (reasonForNotRecharging != other.reasonForNotRecharging) return false

        return true
    }

    /**
     * Folds the same fields as equals, in the same order, with multiplier 31, using 0 for each
     * null, so equal items hash equally.
     */
    override fun hashCode(): Int {
        var result = remarksClient?.hashCode() ?: 0
        result = 31 * result + (flag?.hashCode() ?: 0)
        result = 31 * result + (topupAmount?.hashCode() ?: 0)
        result = 31 * result + (idVisitReport?.hashCode() ?: 0)
        result = 31 * result + (remarksAgent?.hashCode() ?: 0)
        result = 31 * result + (visitDate?.hashCode() ?: 0)
        // Adding 0.0 turns -0.0 into 0.0, so hashes agree with the IEEE comparison in equals.
        result = 31 * result + (longitude + 0.0).hashCode()
        result = 31 * result + (latitude + 0.0).hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (reasonForNotRecharging?.hashCode() ?: 0)
        return result
    }
}
