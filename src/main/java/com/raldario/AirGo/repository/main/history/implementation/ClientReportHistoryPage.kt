/*
 * Loads one client report page of the given type; it writes device, pageSize 15 and index into the
 * caller's map, which stays changed afterwards, and returns only the page content.
 */
package com.raldario.AirGo.repository.main.history.implementation

import com.raldario.AirGo.dto.ClientsReportDto

suspend fun HistoryRepositoryImpl.clientReportHistoryPage(
    hashMap: HashMap<String, Any>,
    type: String,
    index: Int
): List<ClientsReportDto> {
    hashMap["device"] = deviceID
    hashMap["pageSize"] = 15
    hashMap["index"] = index
    val token = sessionManager.cachedToken.value!!.accessToken
    val bearerToken = "Bearer $token"
    return webService.getClientReportHistory(token = bearerToken, type = type, hashMap = hashMap).content
}
