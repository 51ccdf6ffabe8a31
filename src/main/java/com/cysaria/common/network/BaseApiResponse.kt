/*
 * Runs a Retrofit call and turns its outcome into a NetworkResult. The one-argument overload
 * passes an identity mapper. Success codes give NoContent, Accepted, EmptySuccess or mapped
 * Success. Other codes give Error with the response code and error text. Exceptions give Error
 * 409, except coroutine cancellation, which is rethrown.
 */
package com.cysaria.common.network

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject
import retrofit2.Response

abstract class BaseApiResponse {

    suspend fun <T : Any> safeApiCall(apiCall: suspend () -> Response<out T?>) =
        safeApiCall(apiCall) { it }

    suspend fun <T : Any, R : Any> safeApiCall(
        apiCall: suspend () -> Response<out T?>,
        mapper: suspend (T) -> R
    ): NetworkResult<R> {
        try {
            val response = apiCall.invoke()

            /**
             * Success 200/201, etc...
             */
            if (response.isSuccessful) {
                // 204 and 202 are checked before the body is read, so a 202 that carries a body
                // still yields Accepted.
                if (response.code() == 204){
                    return NetworkResult.NoContent()
                }else if (response.code() == 202){
                    return NetworkResult.Accepted()
                }
                val body: T? = response.body()
                // Also treats a body whose string form is empty as empty. For example, a String
                // body "" gives EmptySuccess, but an empty list prints "[]" and is mapped.
                if (body == null || "$body".isEmpty()) {
                    return NetworkResult.EmptySuccess()
                }
                if (body != null) {
                    Log.e("BaseApiResponse", "${response.code()} , ${response.message()}")
                    return NetworkResult.Success(mapper(body))
                }
            }

            /**
             * Failure 400/409, etc...
             */
            val errorText = response.errorBody()!!.charStream().readText()
            // Re-serializes JSON-object error text. Any other text, such as plain HTML, falls back
            // unchanged.
            val errorMessage = runCatching { JSONObject(errorText).toString() }.getOrDefault(errorText)
            return NetworkResult.Error(response.code(), errorMessage)
        } catch (e: CancellationException) {
            // Rethrowing lets structured cancellation continue instead of reporting it as an API
            // error.
            throw e
        } catch (e: Exception) {
            Log.e("safeApiCall", "Error")
            e.printStackTrace()
            // Any other exception, including a null error body hitting the !! above, becomes code
            // 409 with an "Api call failed" prefix.
            return error(409, e.message ?: e.toString())
        }
    }

    private fun <T : Any> error(
        errorCode: Int,
        errorMessage: String
    ): NetworkResult<T> = NetworkResult.Error(errorCode, "Api call failed $errorMessage")
}
