/*
 * Requests per-day top-up totals from the web service, sending the session's cached access token
 * as a bearer header and the device id.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.DayTotalAggregate

class DailyTransactionApiCall(private val repository: MainRepositoryImpl) {

    suspend operator fun invoke(): List<DayTotalAggregate> {
        return repository.webService.getTopUpDailyHistory(
            token = "Bearer " + repository.sessionManager.cachedToken.value?.accessToken,
            deviceId = repository.deviceID
        )
    }
}
