/*
 * Fetches this device's bill payment history from the web service with the cached access token as
 * a Bearer header; throws when no token is cached.
 */
package com.raldario.AirGo.repository.main.history.implementation

import com.raldario.AirGo.model.BillPaymentHistoryItem

suspend fun HistoryRepositoryImpl.billPaymentsHistoryApiResponse(): List<BillPaymentHistoryItem> {
    val token = sessionManager.cachedToken.value!!.accessToken
    val bearerToken = "Bearer $token"

    return webService.getBillPaymentHistory(
        token = bearerToken,
        deviceId = deviceID
    )
}
