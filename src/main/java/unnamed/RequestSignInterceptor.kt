/*
 * Adds an x-snbps-sign header to every request except log-record ones. It builds a string from the
 * timestamp header, the signing parameters from AppUtils.buildSignParams, the raw body and the
 * stored app secret key. The SHA-256 hex digest of that string becomes the signature.
 */
package unnamed

import com.elterix.charles.http.intercept.IInterceptChain
import com.elterix.charles.http.intercept.IInterceptor
import com.elterix.charles.http.utils.HttpUrl
import com.elterix.charles.http.warp.Request
import com.elterix.charles.http.warp.Response
import com.elterix.logan.Logan
import com.elterix.transit.rta.utils.AppUtils
import com.elterix.transit.rta.utils.DigitalStorage
import java.util.LinkedHashMap

class RequestSignInterceptor : IInterceptor {

    companion object SignInterceptorCompanion {
        @JvmField
        val excludedUrls = arrayOf(
            "/v1/log/record",
        )

        @JvmField
        val signExcludedHeaders = arrayOf(
            "content-type",
            "accept-language",
            "x-snbps-timestamp",
            "x-snbps-sign"
        )
    }

    override fun intercept(chain: IInterceptChain): Response {
        val requestWrap: Request = chain.requestWrap
        for (excludedUrl in excludedUrls) {
            if (requestWrap.url.contains(excludedUrl)) {
                return chain.proceed(requestWrap)
            }
        }
        // LinkedHashMap keeps insertion order, with query parameters first and headers after them.
        // A header with the same name as a query parameter replaces its value but keeps the
        // earlier position.
        val paramList: MutableMap<String, String?> = LinkedHashMap()
        val collector = HttpUrl.Builder().url(requestWrap.url)
        val queries: Map<String, String?> = collector.params
        for ((key, value) in queries) {
            paramList[key] = value
        }

        for ((key, value) in requestWrap.headers) {
            // Array.contains compares exactly, so only headers spelled in these lowercase forms
            // are left out of the signed parameters.
            if (!signExcludedHeaders.contains(key)) {
                paramList[key] = value
            }
        }
        val appSecretKey: String? = DigitalStorage.instance.getString("InitSDKCheckerIntercept.KEY_APP_SECRET_KEY")
        val sb = StringBuilder()
            .append("x-snbps-timestamp=")
            .append(requestWrap.headers["x-snbps-timestamp"])

        val queryParams = AppUtils.buildSignParams(paramList)?.toString() ?: ""

        // No separator is inserted between the timestamp value and the parameter string, so the
        // result reads "x-snbps-timestamp=" + timestamp + params + "&" + body + "&secretKey=" +
        // key.
        sb.append(queryParams.ifBlank { "" })
        val body = requestWrap.body
        sb.append(if (body.isEmpty()) "" else "&$body")

        sb.append("&secretKey=").append(appSecretKey)

        val unsignedParams = sb.toString()
        // the secret key is masked in the log
        Logan.debug("Unsigned Params >>>\n${unsignedParams.substringBeforeLast("&secretKey=")}&secretKey=***")

        var signatureSHA256 = ""
        // If hashing or hex encoding yields null, the signature stays empty and the header is
        // still added with an empty value.
        if (unsignedParams.isNotEmpty()) {
            val digest = DigestUtils.sha256(unsignedParams.toByteArray(Charsets.UTF_8))
            if (digest != null) {
                val encoded = HexCodec.toHex(digest)
                if (encoded != null) {
                    signatureSHA256 = encoded
                }
            }
        }
        Logan.debug("SignatureSHA256 >>>\n$signatureSHA256")

        requestWrap.addHeader("x-snbps-sign", signatureSHA256)
        return chain.proceed(requestWrap)
    }

}
