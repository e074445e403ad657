/*
 * Wraps suspending network and cache calls so that exceptions become result values, and builds
 * error DataStates for the UI. safeApiCall and safeCacheCall each run their lambda on the given
 * dispatcher under a timeout and map failures to GenericError. For HTTP errors, safeApiCall picks
 * a message from the status code or from the response body through convertErrorBody.
 * convertErrorBody uses isJSONValid and isHtml to decide how to read that body.
 */
package com.raldario.AirGo.repository

import android.util.Log
import com.google.gson.Gson
import com.raldario.AirGo.network.GenericResponse
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.CacheResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Timeouts in milliseconds for withTimeout: 50 seconds for network calls and 2 seconds for cache
 * calls.
 */
private const val NETWORK_TIMEOUT = 50000L
private const val CACHE_TIMEOUT = 2000L

suspend fun <T> safeApiCall(
        isCheckHistoryIfTimeout: Boolean? = false,
        dispatcher: CoroutineDispatcher,
        apiCall: suspend() -> T?
): ApiResult<T?> {
    return withContext(dispatcher) {
        try {
            // When the limit is passed, withTimeout throws TimeoutCancellationException, and the
            // catch below turns it into a result.
            withTimeout(NETWORK_TIMEOUT){
                ApiResult.Success(apiCall.invoke())
            }
        }catch (throwable: Exception) {
            // The first matching branch wins. An HttpException from Retrofit carries the HTTP
            // status used below.
            when (throwable) {
                is TimeoutCancellationException -> {
                    // A local timeout is reported as code 408, though no server response was
                    // received.
                    ApiResult.GenericError(408, "Network timeout")
                }
                is IOException -> {
                    ApiResult.NetworkError
                }
                is HttpException -> {
                    Log.e("API exception : ", "$throwable//${throwable.code()}")
                    when (throwable.code()) {
                        404 -> {
                            return@withContext ApiResult.GenericError(
                                    throwable.code(),  "Problème de connexion \n Veuillez vérifier votre connexion")
                        }
                        504 -> {
                            // The flag is nullable, so only an explicit true adds the hint to
                            // check the history. Null and false give the shorter message.
                            if (isCheckHistoryIfTimeout == true) {
                                return@withContext ApiResult.GenericError(
                                        throwable.code(),  "Réponse service non reçu. Vérifier la transaction dans l'historique.")
                            }
                            return@withContext ApiResult.GenericError(
                                    throwable.code(),  "Réponse service non reçu.")
                        }
                        else -> {
                            // Any other status, for example 500, takes its message from the error
                            // body, which convertErrorBody may return as null.
                            return@withContext  ApiResult.GenericError(throwable.code(), convertErrorBody(throwable))
                        }
                    }
                }
                else -> {
                    // Any remaining exception, such as a parsing error thrown inside apiCall, is
                    // also reported as 408 with the connection message.
                    ApiResult.GenericError(408, "Problème de connexion \n Veuillez vérifier votre connexion")
                }
            }
        }
    }
}

/**
 * Follows the same pattern as safeApiCall, but with the 2-second limit and without a status code.
 * Because it catches Throwable, every failure becomes a GenericError.
 */
suspend fun <T> safeCacheCall(dispatcher: CoroutineDispatcher, cacheCall: suspend() -> T?): CacheResult<T?>{
   return withContext(dispatcher){
        try {
            withTimeout(CACHE_TIMEOUT) {
                CacheResult.Success(cacheCall.invoke())
            }
        }catch (throwable: Throwable){
            when(throwable){
                is TimeoutCancellationException -> {
                    CacheResult.GenericError("Cache timeout")
                }
                else -> {
                    CacheResult.GenericError("Problème de connexion \n Veuillez vérifier votre connexion")
                }
            }
        }
    }

}
/**
 * Packs a message and an optional code into an error DataState, always typed as MessageType.Error.
 * The code defaults to null when the caller has none.
 */
fun <ViewState> buildError(
        code: Int? = null,
        message: String,
        uiComponentType: UIComponentType,
        stateEvent: StateEvent?
): DataState<ViewState> {
    return DataState.error(
            response = Response(
                    message = message,
                    uiComponentType = uiComponentType,
                    messageType = MessageType.Error(),
                    code = code
            ),
            stateEvent = stateEvent
    )
}
private fun convertErrorBody(throwable: HttpException): String? {
    return try {
        // The body is read as a string. A missing response or body falls back to the connection
        // message, and a thrown exception falls through to the catch at the end.
        var error = throwable.response()?.errorBody()?.string() ?: "Problème de connexion \n Veuillez vérifier votre connexion"
        // test if it is of type json
        if (isJSONValid(error)) {
            // These checks search the raw text for the key names anywhere in it. For example,
            // {"error":"x","error_description":"y"} is deserialised into ErrorBody.
            if (error.contains("error") && error.contains("error_description")) {
                error = Gson().fromJson(error, ErrorBody::class.java).body
            } else if (error.contains("id") && error.contains("msg")) {
                error = Gson().fromJson(error, ErrorBody::class.java).body
            } else if (error.contains("error") && error.contains("message")) {
                error = "Problème de connexion \n Veuillez vérifier votre connexion"
            }
        } else { // server may have error --> return a human readable message
            // A non-JSON body that contains a tag is replaced with the connection message, while
            // plain text is returned unchanged.
            if (isHtml(error)) {
                error = "Problème de connexion \n Veuillez vérifier votre connexion"
            }
        }

        // blank body: the raw error body is parsed as a GenericResponse, its message is not used
        if (error.isBlank()) {
            Gson().fromJson(throwable.response()?.errorBody()?.source()?.readUtf8(),
                GenericResponse::class.java).message
        }
        error // return this error
    } catch (exception: Exception) {
        "Problème de connexion \n Veuillez vérifier votre connexion"
    }
}

/**
 * Accepts text that parses either as a JSON object or as a JSON array. For example, "[1]" fails as
 * JSONObject and then passes as JSONArray.
 */
fun isJSONValid(data: String): Boolean {
    return try {
        JSONObject(data)
        true
    } catch (ex: JSONException) {
        try {
            JSONArray(data)
            true
        } catch (ex1: JSONException) {
            false
        }

    }

}

/**
 * Check if source contains html entities
 */
fun isHtml(data: String): Boolean {
    // Matches a '<' followed by any run of quoted strings or characters other than quotes and '>',
    // then a closing '>'. find() searches anywhere in the text, so "Error <b>" returns true and "a
    // < b" returns false.
    val p = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>")
    val m = p.matcher(data)
    return m.find()
}
