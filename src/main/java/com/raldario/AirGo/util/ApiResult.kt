package com.raldario.AirGo.util

import com.raldario.AirGo.network.main.network_responses.TopUpResponse

/**
 * The outcome of a network call. Covariant, so the errors and Loading, which are
 * ApiResult<Nothing>, fit a result of any T.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(
        val value: T
    ) : ApiResult<T>()

    /**
     * topUpResponse carries the server's top-up answer when a top-up is refused.
     */
    data class GenericError(
        val code: Int? = null,
        val errorMessage: String? = null,
        val topUpResponse: TopUpResponse? = null
    ) : ApiResult<Nothing>()

    object NetworkError : ApiResult<Nothing>()

    object Loading : ApiResult<Nothing>()
}
