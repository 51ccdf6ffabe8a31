/*
 * Sends each request on and, based on the response, may resend it once, except for URLs containing
 * the log-record path. Before the first send, it fetches the app secret key through the configured
 * handler if none is stored. That key is kept in DigitalStorage under a fixed name, and
 * RequestSignInterceptor reads the same name when it signs requests. After the response arrives,
 * there are two triggers for a resend. A B3899 reply to a digital card request first triggers a
 * service status check and then a resend. A B3690 reply, or a still-blank key, triggers a key
 * refetch and then a resend.
 */
package unnamed

import com.elterix.charles.http.intercept.IInterceptChain
import com.elterix.charles.http.intercept.IInterceptor
import com.elterix.charles.http.warp.Request
import com.elterix.charles.http.warp.Response
import com.elterix.logan.Logan
import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.api.Apis
import com.elterix.transit.rta.configuration.TransitAppSecretKeyHandler
import com.elterix.transit.rta.utils.AppUtils
import com.elterix.transit.rta.utils.DigitalStorage
import java.io.IOException

class DigitalCardRetryInterceptor : IInterceptor {

    /**
     * These entries match by substring, so any URL containing the path skips the key check and the
     * retry.
     */
    companion object RetryInterceptorCompanion {
        @JvmField
        val excludedUrls = arrayOf(
            "/v1/log/record",
        )
    }

    override fun intercept(chain: IInterceptChain): Response {
        val requestWrap: Request = chain.requestWrap
        for (excludedUrl in excludedUrls) {
            if (requestWrap.url.contains(excludedUrl)) {
                return chain.proceed(requestWrap)
            }
        }

        // With a null response the body is treated as empty, so this only checks whether a key is
        // stored.
        if (
            needsSecretKeyFetch(null)
        ) {
            fetchAppSecretKey()
        }

        var response: Response = chain.proceed(requestWrap)

        // Only the first matching branch runs, so a request is sent at most twice, and the
        // card-cache check takes precedence over the key check.
        when {
            shouldSyncCardRaw(
                requestWrap,
                response
            ) -> {

                Logan.debug("RetryCheckerIntercept:uploadDigitalCardRawInfo")
                // The result of the status call is not read; only the resend that follows produces
                // the returned response.
                Apis.getTransitApiClient().checkServiceStatus()
                response = chain.proceed(requestWrap)
            }

            needsSecretKeyFetch(response) -> {
                fetchAppSecretKey()
                response = chain.proceed(requestWrap)
            }
        }

        return response
    }

    /**
     * Returns true when the stored key is null or blank, or when the response body contains the
     * B3690 code as an exact JSON fragment.
     */
    fun needsSecretKeyFetch(response: Response?): Boolean {
        val storedSecretKey = DigitalStorage.instance
            .getString("InitSDKCheckerIntercept.KEY_APP_SECRET_KEY")
        return storedSecretKey.isNullOrBlank() ||
                isSecretKeyInvalidResponse(response?.data ?: "")
    }

    // B3690: the server rejected the stored app secret key
    fun isSecretKeyInvalidResponse(data: String): Boolean {
        return data.contains("\"respCode\":\"B3690\"")
    }

    /**
     * Throws IOException with the SDK init error text if no handler is configured or the handler
     * throws. On success it overwrites the stored key, which the following proceed uses.
     */
    fun fetchAppSecretKey() {
        Logan.debug("Fetching AppSecretKey")
        val handler: TransitAppSecretKeyHandler? = Transit.configuration.appSecretKeyHandler
        if (handler == null) {
            val e = IOException(Transit.context.getString(R.string.transit_sdk_error_init))
            Logan.error("Error! AppSecretKeyHandler is null")
            throw e
        }
        val newAppSecretKey = try {
            Logan.error("getAppSecretKeyFromServer")
            handler.getAppSecretKeyFromServer(AppUtils.getAppId())
        } catch (e: Exception) {
            Logan.error("An error occurred in the getAppSecretKeyFromServer", e)
            throw IOException(Transit.context.getString(R.string.transit_sdk_error_init))
        }

        Logan.debug("Fine. New AppSecretKey fetched")
        DigitalStorage.instance
            .putString("InitSDKCheckerIntercept.KEY_APP_SECRET_KEY", newAppSecretKey)
    }
    /**
     * All three checks must pass. For example, a URL containing "/v2/product/fee", a body
     * containing "\"orderType\":" followed by the PURCHASE_PRODUCT_DIGITAL value, and a response
     * containing B3899 return true. A B3899 reply to any other URL returns false.
     */
    fun shouldSyncCardRaw(request: Request, response: Response): Boolean {

        val isApiAllowCheckCardCache = isDigitalApi(request.url).also {
            Logan.debug("needSyncCardRaw:isDigitalApis:$it")
        }

        if (isApiAllowCheckCardCache) {

            val isOrderTypeAllowCheckCardCache =
                isDigitalOrderType(request.body).also {
                    Logan.debug("needSyncCardRaw:isDigitalOrderType:$it")
                }

            if (isOrderTypeAllowCheckCardCache){
                if (isCardCacheExpiryResponse(response.data).also {
                        Logan.debug("needSyncCardRaw:isCardCacheExpiryResponseCode:$it")
                    }) {
                    return true
                }
            }
        }

        return false
    }

    // B3899: the server's cached card data has expired
    fun isCardCacheExpiryResponse(data: String): Boolean {
        return data.contains("\"respCode\":\"B3899\"")
    }
    fun isDigitalApi(url: String): Boolean {
        return url.contains("/v2/order/topup/fee") ||
                url.contains("/v2/product/fee") ||
                url.contains("/v2/order/card/p/issue/fee") ||
                url.contains("/v2/order/card/p/renew/fee") ||
                url.contains("/v2/order/generate") ||
                url.contains("/v2/card/account/detail")
    }
    /**
     * The match is plain substring text, so it requires no space after the colon and the numeric
     * value written unquoted.
     */
    fun isDigitalOrderType(body: String): Boolean {
        return body.contains("\"orderType\":${TransitOrderType.TOPUP_DIGITAL.value}") ||
                body.contains("\"orderType\":${TransitOrderType.PURCHASE_PRODUCT_DIGITAL.value}") ||
                body.contains("\"orderType\":${TransitOrderType.RENEWAL_PERSONAL_DIGITAL.value}") ||
                body.contains("\"orderType\":${TransitOrderType.PARKING_DIGITAL.value}") ||
                body.contains("\"orderType\":${TransitOrderType.REFUND_DIGITAL.value}") ||
                body.contains("\"orderType\":${TransitOrderType.REFUND_PERSONAL_DIGITAL.value}")
    }
}
