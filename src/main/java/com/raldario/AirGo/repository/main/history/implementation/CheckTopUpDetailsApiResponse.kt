/*
 * Fetches top-up details for one operation, sending idOperation as the msisdn parameter along with
 * the device id and a Bearer header built from the cached token.
 */
package com.raldario.AirGo.repository.main.history.implementation

import com.raldario.AirGo.network.main.network_responses.TopUpResponse

suspend fun HistoryRepositoryImpl.checkTopUpDetailsApiResponse(idOperation: String): TopUpResponse {
    val token = sessionManager.cachedToken.value!!.accessToken
    val bearerToken = "Bearer $token"

    return webService.checkHistoryDetails(
        token = bearerToken,
        msisdn = idOperation,
        deviceId = deviceID
    )
}
