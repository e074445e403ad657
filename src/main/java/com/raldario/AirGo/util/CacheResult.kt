/*
 * Models a cache read as either a typed value or an error message.
 */
package com.raldario.AirGo.util

sealed class CacheResult<out T> {
    data class Success<out T>(
            val value: T
    ) : CacheResult<T>()

    data class GenericError(
        val errorMessage: String? = null
    ) : CacheResult<Nothing>()
}
