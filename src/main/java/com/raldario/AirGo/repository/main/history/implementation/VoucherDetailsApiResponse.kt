package com.raldario.AirGo.repository.main.history.implementation

import com.raldario.AirGo.network.main.network_responses.VoucherDetails

/**
 * The request for the codes of one past voucher purchase, sent when safeApiCall invokes it.
 */
fun voucherDetailsApiResponse(
    repository: HistoryRepositoryImpl,
    idOperation: Long
): suspend () -> VoucherDetails = {
    repository.webService.getVoucherHistoryDetails(
        "Bearer ${repository.sessionManager.cachedToken.value!!.accessToken}",
        idOperation,
        repository.deviceID
    )
}
