package com.raldario.AirGo.repository.main.history.implementation

import com.raldario.AirGo.dto.PvHistoryItem
import com.raldario.AirGo.util.Constants

/**
 * The request for one page of visit reports, sent when safeApiCall invokes it.
 */
fun marchndizApiResponse(
    repository: HistoryRepositoryImpl,
    page: Int
): suspend () -> List<PvHistoryItem> = {
    repository.webService.getMarchandizeHistory(
        "Bearer ${repository.sessionManager.cachedToken.value!!.accessToken}",
        page,
        Constants.PAGINATION_PAGE_SIZE,
        repository.deviceID
    )
}
