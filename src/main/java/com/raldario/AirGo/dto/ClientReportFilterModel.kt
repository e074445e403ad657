/*
 * Report filter holding a type, which defaults to "all", and an open map of extra filter values.
 */
package com.raldario.AirGo.dto

data class ClientReportFilterModel(
        var type: String = "all",
        var hashMap: HashMap<String, Any> = HashMap()
){
    override fun toString(): String {
        return "ClientReportFilterModel(type='$type', hashMap=$hashMap)"
    }
}
