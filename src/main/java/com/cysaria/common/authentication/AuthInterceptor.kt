/*
 * Adds a fixed set of headers to every outgoing OkHttp request, plus a bearer Authorization header
 * unless the request matches an exempt endpoint. The token comes from UserManager's jwt first. If
 * that is empty, it comes from cachedToken. Only when cachedToken is null does the code block on
 * the first value the DataStore emits, and it keeps that value in cachedToken. updateToken
 * replaces the cache from outside, so later requests use the new value whenever the jwt is empty.
 */
package com.cysaria.common.authentication

import android.os.Build
import android.util.Log
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.manager.usermanager.UserManager
import jakarta.inject.Inject
import java.util.UUID
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor @Inject constructor(
    private val dataStore: RtaDataStore,
    private val versionName: String,
) : Interceptor {
    private val userManager = com.cysaria.common.manager.usermanager.UserManager.instance
    private var cachedToken: String? = null
    /**
     * The UUID is not stored anywhere, so a new interceptor instance sends a different device-id.
     */
    private val deviceId: String by lazy { UUID.randomUUID().toString() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        // Add static headers
        addStaticHeaders(builder)

        // Add authorization token if available
        addAuthorizationHeader(original, builder)

        return chain.proceed(builder.build())
    }

    private fun addStaticHeaders(builder: Request.Builder) {
        builder.header("gatewaykey", "YOUR_GATEWAY_KEY")
        // A null language falls back to "en".
        builder.header("Accept-Language", userManager.language ?: "en")
        builder.header("Os-Device", "Android")
        builder.header("Os-Version", Build.VERSION.RELEASE)
        builder.header("App-Version", versionName)
        // The device-id is generated once per interceptor instance and reused on every request.
        builder.header("device-id", getOrCreateDeviceId())
    }

    private fun addAuthorizationHeader(original: Request, builder: Request.Builder) {
        val token = getAuthToken()

        // An empty token or an exempt endpoint skips the header, but the request still proceeds.
        if (token.isNotEmpty() && requiresAuthorization(original)) {
            Log.d("AuthInterceptor", "Adding Authorization header")
            builder.header("Authorization", "Bearer $token")
        }
    }

    /**
     * An empty result from the DataStore is cached as "" rather than null, so the DataStore is not
     * read again until updateToken sets cachedToken back to null.
     */
    private fun getAuthToken(): String {
        // Try UserManager first
        val userToken: String = userManager.jwt.ifNotEmptyOrElse {
            // Fallback to cached token
            cachedToken ?: runBlocking {
                // Get from DataStore
                val storedToken = dataStore.getJWTToken().firstOrNull() ?: ""
                cachedToken = storedToken
                storedToken
            }
        }
        return userToken
    }


    private fun requiresAuthorization(request: Request): Boolean {
        val path = request.url.encodedPath
        val method = request.method.uppercase()

        // Define endpoints that don't require Authorization header
        val exemptEndpoints = listOf(
            "login" to "POST",
            "retrieve-usernames" to "GET"
        )
        // The path is matched as a substring. For example, POST "/api/login/refresh" is exempt,
        // while GET "/api/login" still gets the header.
        return !exemptEndpoints.any { (endpoint, exemptMethod) ->
            path.contains(endpoint, ignoreCase = true) && method == exemptMethod.uppercase()
        }
    }

    private fun getOrCreateDeviceId(): String {
        // A random ID is generated once and reused on later calls
        return deviceId
    }

    // Method to update token cache
    fun updateToken(newToken: String?) {
        // Passing null makes the next lookup with an empty jwt read the DataStore again.
        cachedToken = newToken
        Log.d("AuthInterceptor", "Token updated in cache")
    }

    // Method to get current cached token
    fun getCachedToken(): String? = cachedToken
}
