/*
 * Implements the PaymentCardApi card-linking and card-payment calls over HTTP. Each method wraps
 * its request's headers and Gson-serialized body in a RequestWrapper, builds a Request from the
 * wrapper's timeouts, headers, method and URL, runs it synchronously on httpWrap.client and parses
 * the reply into a TransitResponseWrapper through a per-call TypeToken. All eight methods repeat
 * the same steps and the same error mapping, so HTTP errors, server-reported failures and JSON
 * errors all reach the caller as TransitException. Calls typed with TransitNoParsed accept replies
 * without data and return a Boolean, while the token, unlink-OTP and card-list calls demand data
 * and return it. No state changes between calls: the class only reads the injected HttpWrap and
 * the shared HttpWrap.GSON.
 */
package unnamed

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.elterix.charles.http.utils.HttpMethod
import com.elterix.charles.http.utils.HttpUrl
import com.elterix.charles.http.warp.Request
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.api.wrap.RequestWrapper
import com.elterix.transit.rta.module.TransitNoParsed
import com.elterix.transit.rta.module.payment.LinkPaymentCardTokenRequest
import com.elterix.transit.rta.module.payment.TransitLinkPaymentCardOTPRequest
import com.elterix.transit.rta.module.payment.TransitLinkPaymentCardRequest
import com.elterix.transit.rta.module.payment.TransitLinkPaymentCardTokenResponse
import com.elterix.transit.rta.module.payment.TransitPayOTPRequest
import com.elterix.transit.rta.module.payment.TransitPaymentCardListRequest
import com.elterix.transit.rta.module.payment.TransitPaymentCardListResponse
import com.elterix.transit.rta.module.payment.TransitUnlinkPaymentCardOTPRequest
import com.elterix.transit.rta.module.payment.TransitUnlinkPaymentCardOTPResponse
import com.elterix.transit.rta.module.payment.TransitUnlinkPaymentCardRequest
import com.elterix.transit.rta.module.payment.TransitVerifyPayOTPRequest

/**
 * httpWrap supplies the client that executes every request; it is a public JVM field, so Java
 * callers read it directly rather than through a getter.
 */
internal class CardPayApi(@JvmField val httpWrap: HttpWrap) : PaymentCardApi {

    /**
     * Fetches a link token and returns the parsed token payload; a reply without data is rejected,
     * because the payload type is not TransitNoParsed.
     */
    override fun linkCardToken(request: LinkPaymentCardTokenRequest): TransitLinkPaymentCardTokenResponse {
        // A fresh wrapper per call, so headers and body from one request never carry into the
        // next.
        val wrapper = RequestWrapper(HttpRequest())
        wrapper.withPath("/v2/cardPay/getLinkToken")
        wrapper.withHeaders(request.header)
        // The request object serializes itself with the shared Gson instance, so field naming
        // follows whatever that instance is configured with.
        wrapper.withBody(request.getBody(HttpWrap.GSON))
        var body = wrapper.bodyString()
        // Fallback when the wrapper yields no body text: the wrapper's data map is serialized
        // instead, e.g. a map holding cardId=7 becomes {"cardId":7}; whitespace-only text counts
        // as blank too.
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data())
        }
        // Timeouts and headers come from the wrapper rather than the client, so each call can
        // carry its own limits.
        val builder = Request.Builder().connectTimeout(wrapper.connectTimeout()).readTimeout(wrapper.readTimeout())
            .headers(wrapper.headers())
        // The wrapper's method decides where the data goes: into the POST body or into query
        // parameters.
        when (wrapper.method()) {
            HttpMethod.POST -> {
                // For POST the body text prepared above is sent as-is to the wrapper's URL.
                builder.url(wrapper.url())
                builder.post(body)
            }
            HttpMethod.GET -> {
                // For GET each data entry becomes a query parameter through toString, e.g. page=2
                // from an Int value of 2.
                val urlBuilder = HttpUrl.Builder().url(wrapper.url())
                for ((key, value) in wrapper.data()) {
                    urlBuilder.addQueryParameter(key, value.toString())
                }
            }
        }
        // Everything from here on is inside one try, so any failure while executing or parsing is
        // mapped to a TransitException below.
        val httpRequest = builder.build()
        val result = try {
            // execute() blocks the calling thread until the reply arrives or a timeout set above
            // fires.
            val response = httpWrap.client.newCall(httpRequest).execute()
            // A non-2xx status stops before any parsing, e.g. status 404 raises ERROR_NET with the
            // message "httpCode:404".
            if (!response.isSuccessful) {
                throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + response.code)
            }
            // The TypeToken subclass keeps the full generic type, which erasure would otherwise
            // hide from Gson, so data is built as a TransitLinkPaymentCardTokenResponse and not a
            // plain map.
            val wrap: TransitResponseWrapper<TransitLinkPaymentCardTokenResponse> =
                HttpWrap.GSON.fromJson(response.data, LinkPaymentCardTokenType().type)
            // A transport-level success can still carry a server-level failure; its code and
            // message are passed through unchanged.
            if (!wrap.isSuccess) {
                throw TransitException(wrap.code, wrap.message)
            }
            // TransitNoParsed responses are accepted without data
            val noParsed = TransitLinkPaymentCardTokenResponse::class.java == TransitNoParsed::class.java
            // A successful reply with data yields the HttpResult that pairs the raw response with
            // the parsed wrapper.
            if (!noParsed && wrap.data != null) {
                HttpResult(response, wrap)
            } else {
                // A success flag with null data is treated as a malformed reply and reported as
                // ERROR_RESPONSE with an empty message.
                if (!noParsed) {
                    throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                }
                HttpResult(response, wrap)
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE, e.message)
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
        // The cast sits outside the try, so a ClassCastException here would reach the caller
        // without being converted to TransitException.
        return result.data as TransitLinkPaymentCardTokenResponse
    }

    /**
     * Sends the link OTP request and returns true-or-false from the result; failures throw rather
     * than return false.
     */
    override fun verifyLinkOtp(request: TransitLinkPaymentCardOTPRequest): Boolean {
        val wrapper = RequestWrapper(HttpRequest())
        // Shares the sendOtp path with requestUnlinkOtp and payWithOtp; only the request body
        // tells the calls apart.
        wrapper.withPath("/v2/cardPay/sendOtp")
        wrapper.withHeaders(request.header)
        wrapper.withBody(request.getBody(HttpWrap.GSON))
        var body = wrapper.bodyString()
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data())
        }
        val builder = Request.Builder().connectTimeout(wrapper.connectTimeout()).readTimeout(wrapper.readTimeout())
            .headers(wrapper.headers())
        when (wrapper.method()) {
            HttpMethod.POST -> {
                builder.url(wrapper.url())
                builder.post(body)
            }
            HttpMethod.GET -> {
                val urlBuilder = HttpUrl.Builder().url(wrapper.url())
                for ((key, value) in wrapper.data()) {
                    urlBuilder.addQueryParameter(key, value.toString())
                }
            }
        }
        val httpRequest = builder.build()
        val result = try {
            val response = httpWrap.client.newCall(httpRequest).execute()
            if (!response.isSuccessful) {
                throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + response.code)
            }
            // TransitNoParsed is the payload type here, so the reply's data field is not needed.
            val wrap: TransitResponseWrapper<TransitNoParsed> =
                HttpWrap.GSON.fromJson(response.data, VerifyLinkOtpType().type)
            if (!wrap.isSuccess) {
                throw TransitException(wrap.code, wrap.message)
            }
            // Both sides are the same class, so noParsed is always true and the flow always
            // reaches the else branch, accepting a reply with or without data.
            val noParsed = TransitNoParsed::class.java == TransitNoParsed::class.java
            if (!noParsed && wrap.data != null) {
                HttpResult(response, wrap)
            } else {
                if (!noParsed) {
                    throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                }
                HttpResult(response, wrap)
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE, e.message)
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
        // Reaching this line means neither the HTTP status nor the server flag signalled failure.
        return result.isSuccess
    }

    /**
     * Links a card and returns the isSuccess of the built result; any failure along the way throws
     * instead.
     */
    override fun linkPaymentCard(request: TransitLinkPaymentCardRequest): Boolean {
        val wrapper = RequestWrapper(HttpRequest())
        // Posts to linkCard; the reply needs no payload, as the TransitNoParsed type below shows.
        wrapper.withPath("/v2/cardPay/linkCard")
        wrapper.withHeaders(request.header)
        wrapper.withBody(request.getBody(HttpWrap.GSON))
        var body = wrapper.bodyString()
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data())
        }
        val builder = Request.Builder().connectTimeout(wrapper.connectTimeout()).readTimeout(wrapper.readTimeout())
            .headers(wrapper.headers())
        when (wrapper.method()) {
            HttpMethod.POST -> {
                builder.url(wrapper.url())
                builder.post(body)
            }
            HttpMethod.GET -> {
                val urlBuilder = HttpUrl.Builder().url(wrapper.url())
                for ((key, value) in wrapper.data()) {
                    urlBuilder.addQueryParameter(key, value.toString())
                }
            }
        }
        val httpRequest = builder.build()
        val result = try {
            val response = httpWrap.client.newCall(httpRequest).execute()
            if (!response.isSuccessful) {
                throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + response.code)
            }
            // Deserialized through LinkCardType, which names the same generic type as the other
            // TransitNoParsed tokens.
            val wrap: TransitResponseWrapper<TransitNoParsed> =
                HttpWrap.GSON.fromJson(response.data, LinkCardType().type)
            if (!wrap.isSuccess) {
                throw TransitException(wrap.code, wrap.message)
            }
            // Always true, as in the other TransitNoParsed calls, so a missing data field is
            // accepted.
            val noParsed = TransitNoParsed::class.java == TransitNoParsed::class.java
            if (!noParsed && wrap.data != null) {
                HttpResult(response, wrap)
            } else {
                if (!noParsed) {
                    throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                }
                HttpResult(response, wrap)
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE, e.message)
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
        // The Boolean is read from the result, after the status and server flag checks have
        // already passed.
        return result.isSuccess
    }

    /**
     * Requests an unlink OTP and returns its typed payload; this call demands data, unlike the
     * other sendOtp users.
     */
    override fun requestUnlinkOtp(request: TransitUnlinkPaymentCardOTPRequest): TransitUnlinkPaymentCardOTPResponse {
        val wrapper = RequestWrapper(HttpRequest())
        // Same sendOtp path as verifyLinkOtp and payWithOtp; the request body alone separates the
        // operations.
        wrapper.withPath("/v2/cardPay/sendOtp")
        wrapper.withHeaders(request.header)
        wrapper.withBody(request.getBody(HttpWrap.GSON))
        var body = wrapper.bodyString()
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data())
        }
        val builder = Request.Builder().connectTimeout(wrapper.connectTimeout()).readTimeout(wrapper.readTimeout())
            .headers(wrapper.headers())
        when (wrapper.method()) {
            HttpMethod.POST -> {
                builder.url(wrapper.url())
                builder.post(body)
            }
            HttpMethod.GET -> {
                val urlBuilder = HttpUrl.Builder().url(wrapper.url())
                for ((key, value) in wrapper.data()) {
                    urlBuilder.addQueryParameter(key, value.toString())
                }
            }
        }
        val httpRequest = builder.build()
        val result = try {
            val response = httpWrap.client.newCall(httpRequest).execute()
            if (!response.isSuccessful) {
                throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + response.code)
            }
            // Parsed through UnlinkCardOtpType so data arrives as a
            // TransitUnlinkPaymentCardOTPResponse.
            val wrap: TransitResponseWrapper<TransitUnlinkPaymentCardOTPResponse> =
                HttpWrap.GSON.fromJson(response.data, UnlinkCardOtpType().type)
            if (!wrap.isSuccess) {
                throw TransitException(wrap.code, wrap.message)
            }
            // The classes differ, so noParsed is false and a successful reply without data raises
            // ERROR_RESPONSE.
            val noParsed = TransitUnlinkPaymentCardOTPResponse::class.java == TransitNoParsed::class.java
            if (!noParsed && wrap.data != null) {
                HttpResult(response, wrap)
            } else {
                if (!noParsed) {
                    throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                }
                HttpResult(response, wrap)
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE, e.message)
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
        // As in linkCardToken, this cast is outside the try and its exceptions are not mapped.
        return result.data as TransitUnlinkPaymentCardOTPResponse
    }

    /**
     * Unlinks a card; returns the result's success flag, with all failures thrown as
     * TransitException.
     */
    override fun unlinkPaymentCard(request: TransitUnlinkPaymentCardRequest): Boolean {
        val wrapper = RequestWrapper(HttpRequest())
        // Posts to unlinkCard, whose reply carries no data the caller needs.
        wrapper.withPath("/v2/cardPay/unlinkCard")
        wrapper.withHeaders(request.header)
        wrapper.withBody(request.getBody(HttpWrap.GSON))
        var body = wrapper.bodyString()
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data())
        }
        val builder = Request.Builder().connectTimeout(wrapper.connectTimeout()).readTimeout(wrapper.readTimeout())
            .headers(wrapper.headers())
        when (wrapper.method()) {
            HttpMethod.POST -> {
                builder.url(wrapper.url())
                builder.post(body)
            }
            HttpMethod.GET -> {
                val urlBuilder = HttpUrl.Builder().url(wrapper.url())
                for ((key, value) in wrapper.data()) {
                    urlBuilder.addQueryParameter(key, value.toString())
                }
            }
        }
        val httpRequest = builder.build()
        val result = try {
            val response = httpWrap.client.newCall(httpRequest).execute()
            if (!response.isSuccessful) {
                throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + response.code)
            }
            // UnlinkCardType gives Gson the wrapper type with a TransitNoParsed payload.
            val wrap: TransitResponseWrapper<TransitNoParsed> =
                HttpWrap.GSON.fromJson(response.data, UnlinkCardType().type)
            if (!wrap.isSuccess) {
                throw TransitException(wrap.code, wrap.message)
            }
            // Always true here, so the data field is never required.
            val noParsed = TransitNoParsed::class.java == TransitNoParsed::class.java
            if (!noParsed && wrap.data != null) {
                HttpResult(response, wrap)
            } else {
                if (!noParsed) {
                    throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                }
                HttpResult(response, wrap)
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE, e.message)
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
        // Only the flag is returned; the parsed wrapper is discarded.
        return result.isSuccess
    }

    /**
     * Starts a payment by sending an OTP; returns the result flag and throws on every failure
     * path.
     */
    override fun payWithOtp(request: TransitPayOTPRequest): Boolean {
        val wrapper = RequestWrapper(HttpRequest())
        // Shares the sendOtp path; the TransitPayOTPRequest body is what identifies the payment
        // case.
        wrapper.withPath("/v2/cardPay/sendOtp")
        wrapper.withHeaders(request.header)
        wrapper.withBody(request.getBody(HttpWrap.GSON))
        var body = wrapper.bodyString()
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data())
        }
        val builder = Request.Builder().connectTimeout(wrapper.connectTimeout()).readTimeout(wrapper.readTimeout())
            .headers(wrapper.headers())
        when (wrapper.method()) {
            HttpMethod.POST -> {
                builder.url(wrapper.url())
                builder.post(body)
            }
            HttpMethod.GET -> {
                val urlBuilder = HttpUrl.Builder().url(wrapper.url())
                for ((key, value) in wrapper.data()) {
                    urlBuilder.addQueryParameter(key, value.toString())
                }
            }
        }
        val httpRequest = builder.build()
        val result = try {
            val response = httpWrap.client.newCall(httpRequest).execute()
            if (!response.isSuccessful) {
                throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + response.code)
            }
            // Parsed with PayOtpType, a TransitNoParsed wrapper, so no data is read.
            val wrap: TransitResponseWrapper<TransitNoParsed> =
                HttpWrap.GSON.fromJson(response.data, PayOtpType().type)
            if (!wrap.isSuccess) {
                throw TransitException(wrap.code, wrap.message)
            }
            val noParsed = TransitNoParsed::class.java == TransitNoParsed::class.java
            if (!noParsed && wrap.data != null) {
                HttpResult(response, wrap)
            } else {
                if (!noParsed) {
                    throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                }
                HttpResult(response, wrap)
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE, e.message)
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
        return result.isSuccess
    }

    /**
     * Checks a payment OTP and returns the result flag; wrong or rejected OTPs come back as the
     * server's code and message via TransitException.
     */
    override fun verifyPayOtp(request: TransitVerifyPayOTPRequest): Boolean {
        val wrapper = RequestWrapper(HttpRequest())
        // Posts to checkPaymentOtp, the only call using that path.
        wrapper.withPath("/v2/cardPay/checkPaymentOtp")
        wrapper.withHeaders(request.header)
        wrapper.withBody(request.getBody(HttpWrap.GSON))
        var body = wrapper.bodyString()
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data())
        }
        val builder = Request.Builder().connectTimeout(wrapper.connectTimeout()).readTimeout(wrapper.readTimeout())
            .headers(wrapper.headers())
        when (wrapper.method()) {
            HttpMethod.POST -> {
                builder.url(wrapper.url())
                builder.post(body)
            }
            HttpMethod.GET -> {
                val urlBuilder = HttpUrl.Builder().url(wrapper.url())
                for ((key, value) in wrapper.data()) {
                    urlBuilder.addQueryParameter(key, value.toString())
                }
            }
        }
        val httpRequest = builder.build()
        val result = try {
            val response = httpWrap.client.newCall(httpRequest).execute()
            if (!response.isSuccessful) {
                throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + response.code)
            }
            // VerifyPayOtpType carries the TransitNoParsed wrapper type for Gson.
            val wrap: TransitResponseWrapper<TransitNoParsed> =
                HttpWrap.GSON.fromJson(response.data, VerifyPayOtpType().type)
            if (!wrap.isSuccess) {
                throw TransitException(wrap.code, wrap.message)
            }
            val noParsed = TransitNoParsed::class.java == TransitNoParsed::class.java
            if (!noParsed && wrap.data != null) {
                HttpResult(response, wrap)
            } else {
                if (!noParsed) {
                    throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                }
                HttpResult(response, wrap)
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE, e.message)
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
        // Returned only after the HTTP status and the server flag have both passed.
        return result.isSuccess
    }

    /**
     * Lists the linked cards and returns the parsed list payload; a reply without data is
     * rejected.
     */
    override fun queryPaymentCards(request: TransitPaymentCardListRequest): TransitPaymentCardListResponse {
        val wrapper = RequestWrapper(HttpRequest())
        // Posts to queryLinkCards with whatever filter the request body holds.
        wrapper.withPath("/v2/cardPay/queryLinkCards")
        wrapper.withHeaders(request.header)
        wrapper.withBody(request.getBody(HttpWrap.GSON))
        var body = wrapper.bodyString()
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data())
        }
        val builder = Request.Builder().connectTimeout(wrapper.connectTimeout()).readTimeout(wrapper.readTimeout())
            .headers(wrapper.headers())
        when (wrapper.method()) {
            HttpMethod.POST -> {
                builder.url(wrapper.url())
                builder.post(body)
            }
            HttpMethod.GET -> {
                val urlBuilder = HttpUrl.Builder().url(wrapper.url())
                for ((key, value) in wrapper.data()) {
                    urlBuilder.addQueryParameter(key, value.toString())
                }
            }
        }
        val httpRequest = builder.build()
        val result = try {
            val response = httpWrap.client.newCall(httpRequest).execute()
            if (!response.isSuccessful) {
                throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + response.code)
            }
            // Parsed through PaymentCardListType so data is a TransitPaymentCardListResponse.
            val wrap: TransitResponseWrapper<TransitPaymentCardListResponse> =
                HttpWrap.GSON.fromJson(response.data, PaymentCardListType().type)
            if (!wrap.isSuccess) {
                throw TransitException(wrap.code, wrap.message)
            }
            // The classes differ, so noParsed is false and a null data field raises ERROR_RESPONSE
            // even when the server flag says success.
            val noParsed = TransitPaymentCardListResponse::class.java == TransitNoParsed::class.java
            if (!noParsed && wrap.data != null) {
                HttpResult(response, wrap)
            } else {
                if (!noParsed) {
                    throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                }
                HttpResult(response, wrap)
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE, e.message)
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
        // Cast outside the try, like the other data-returning calls, so its exceptions are not
        // mapped.
        return result.data as TransitPaymentCardListResponse
    }

    companion object

    /**
     * Each nested TypeToken subclass fixes one generic response type at compile time; Gson reads
     * it from the subclass signature to build the payload with the right class.
     */
    internal class LinkPaymentCardTokenType :
        TypeToken<TransitResponseWrapper<TransitLinkPaymentCardTokenResponse>>()

    /**
     * Used by verifyLinkOtp; identical in type to the other TransitNoParsed tokens but kept as its
     * own class.
     */
    internal class VerifyLinkOtpType : TypeToken<TransitResponseWrapper<TransitNoParsed>>()

    /**
     * Used by linkPaymentCard.
     */
    internal class LinkCardType :
        TypeToken<TransitResponseWrapper<TransitNoParsed>>()

    /**
     * Used by requestUnlinkOtp, the only sendOtp call with a typed payload.
     */
    internal class UnlinkCardOtpType :
        TypeToken<TransitResponseWrapper<TransitUnlinkPaymentCardOTPResponse>>()

    /**
     * Used by unlinkPaymentCard.
     */
    internal class UnlinkCardType : TypeToken<TransitResponseWrapper<TransitNoParsed>>()

    /**
     * Used by payWithOtp.
     */
    internal class PayOtpType : TypeToken<TransitResponseWrapper<TransitNoParsed>>()

    /**
     * Used by verifyPayOtp.
     */
    internal class VerifyPayOtpType : TypeToken<TransitResponseWrapper<TransitNoParsed>>()

    /**
     * Used by queryPaymentCards to build the card list payload.
     */
    internal class PaymentCardListType :
        TypeToken<TransitResponseWrapper<TransitPaymentCardListResponse>>()

}
