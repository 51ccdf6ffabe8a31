/*
 * Attaches an app auth token as a request header to every outgoing call except two exempt paths.
 * The token is looked for first in the in-memory field, then through the overridable disk hook. If
 * neither has it, it is fetched from the auth API, which then fills both the field and the disk
 * store. The base disk hooks throw, so a subclass must override both before any non-exempt request
 * is sent while no token is held in memory.
 */
package unnamed

import com.elterix.charles.http.intercept.IInterceptChain
import com.elterix.charles.http.intercept.IInterceptor
import com.elterix.charles.http.warp.Response
import com.elterix.logan.Logan
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.api.Apis
import com.elterix.transit.rta.api.AppToken

open class AppTokenInterceptor : IInterceptor {

    companion object {
        private val exemptUrls = arrayOf(
                "/v1/log/record", "/v2/mobile/auth/access"
        )
    }

    private var cachedAppToken: AppToken? = null

    override fun intercept(chain: IInterceptChain): Response {
        val request = chain.requestWrap

        // Exemption is exact string equality on the whole url, so a url carrying a query string or
        // host prefix is not exempt.
        if (request.url in exemptUrls) {
            return chain.proceed(request)
        }

        var appTokenCached = cachedAppToken

        if (appTokenCached != null) {
            Logan.debug("The appTokenCached from flash")
        }

        if (appTokenCached == null) {
            // The disk result is not stored in cachedAppToken, so this read repeats on each
            // request until a fetch fills the field.
            appTokenCached = loadCachedTokenFromDisk()
            Logan.debug("The appTokenCached from disk")
        }

        // Only whether a token exists is logged, never the token itself
        Logan.debug("AppToken >>>\n${if (appTokenCached != null) "present" else "absent"}")

        val availableToken = appTokenCached?.availableToken?.ifBlank { null } ?: run {
            val response = Apis.Companion.instance().authApi().fetchAppToken().execute().result()
            val token = response.availableToken

            // The response is kept before the null check below, so a token-less response is
            // stored, yet its null token makes the next request fetch again.
            cachedAppToken = response
            saveTokenToDisk(response)
            token ?: throw TransitException(TransitErrorCode.ERROR_NET)
        }

        request.addHeader("x-snbps-auth-token", availableToken)

        return chain.proceed(request)
    }

    // Not implemented in this class
    open fun loadCachedTokenFromDisk(): AppToken? {
        throw NullPointerException()
    }

    // Not implemented in this class
    open fun saveTokenToDisk(appToken: AppToken) {
        throw NullPointerException()
    }

}
