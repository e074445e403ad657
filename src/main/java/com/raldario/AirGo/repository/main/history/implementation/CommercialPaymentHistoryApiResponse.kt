package com.raldario.AirGo.repository.main.history.implementation

import com.raldario.AirGo.dto.PageableResponseDto
import com.raldario.AirGo.dto.PaymentHistoryDto

suspend fun HistoryRepositoryImpl.commercialPaymentHistoryApiResponse(hashMap: HashMap<String, Any>, page: Int): PageableResponseDto<PaymentHistoryDto> {
    // Adds the device id and the page number to the caller's map, so a reused map already carries them.
    hashMap["device"] = deviceID
    hashMap["index"] = page
    val token = sessionManager.cachedToken.value!!.accessToken
    val bearerToken = "Bearer $token"
    return webService.getCommercialPaymentHistory(token = bearerToken, hashMap = hashMap)
}
