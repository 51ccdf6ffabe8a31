/*
 * Sends order requests to a remote transit service and turns each reply into a typed ResponseWrap
 * or a TransitException. Every public method takes the same path: it fills a RequestWrapper with a
 * path and the caller's headers and serialized body, builds a Request with the wrapper's timeouts,
 * runs it through the client from HttpWrap.okHttpClient, and parses the reply text with
 * HttpWrap.GSON against a TypeToken for TransitResponseWrapper of the expected payload. Failures
 * fall into three kinds: transport or unexpected errors become ERROR_NET, unparseable or empty
 * payloads become ERROR_RESPONSE, and a reply the service marks unsuccessful keeps the service's
 * own respCode and respMsg. The only state is the injected httpWrap, which each call hands to
 * HttpWrap.okHttpClient.
 */
package unnamed

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.elterix.charles.http.utils.HttpMethod
import com.elterix.charles.http.utils.HttpUrl
import com.elterix.charles.http.warp.Request
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.api.GenerateOrderRequest
import com.elterix.transit.rta.api.GenerateOrderResponse
import com.elterix.transit.rta.api.StatusResponse
import com.elterix.transit.rta.api.wrap.RequestWrapper
import com.elterix.transit.rta.module.TransitNoParsed
import com.elterix.transit.rta.module.transit.TransitOrderDetail
import com.elterix.transit.rta.module.transit.TransitOrderListResponse
import com.elterix.transit.rta.module.transit.TransitRequest

/**
 * Each OrderApi call here is synchronous: it returns only after the exchange has finished or
 * failed, because the call is run with execute and its response is used directly.
 */
class TransitOrderClient(private val httpWrap: HttpWrap) : OrderApi {

    companion object {
    }

    /**
     * Calls checkParams before anything is built or sent, so a request that fails validation never
     * reaches the network. On success the returned wrap's getData yields the
     * GenerateOrderResponse.
     */
    override fun createOrder(request: GenerateOrderRequest): ResponseWrap<GenerateOrderResponse> {
        request.checkParams()
        // A fresh wrapper per call; the url, method, timeouts and data read below all come from
        // this wrapper and the HttpRequest it was built around.
        val wrapper = RequestWrapper(HttpRequest())
        wrapper.urlParam = "/v2/order/generate"
        wrapper.headers = request.getHeader()
        // The body is serialized with the same shared Gson instance that later parses the reply.
        wrapper.body = request.getBody(HttpWrap.GSON)
        //目前规则只有body有值才用
        var body = wrapper.body
        // Fallback when getBody gives an empty or whitespace-only string: the wrapper's data map
        // is serialized instead, so a body of "  " with an empty map becomes "{}".
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data)
        }
        // Timeouts and headers are set the same way for every method; only the url and the payload
        // depend on the branch below.
        val requestBuilder = Request.Builder()
            .connectTimeout(wrapper.connectTimeout)
            .readTimeout(wrapper.readTimeout)
            .headers(wrapper.headers)

        when (wrapper.method) {
            HttpMethod.POST -> {
                requestBuilder.url(wrapper.url)
                // The local body, which may be the data-map fallback, is what gets posted, not
                // wrapper.body.
                requestBuilder.post(body)
            }

            HttpMethod.GET -> {
                val httpBuilder = HttpUrl.Builder()
                    .url(wrapper.url)
                // Each data entry becomes a query parameter on httpBuilder through string
                // templating, so a null value becomes the text "null" and other values use their
                // toString.
                wrapper.data.forEach { (key: String, value: Any?) ->
                    httpBuilder.addQueryParameter(key, "$value")
                }
            }
        }
        val okHttpRequest = requestBuilder.build()
        try {
            // The client is obtained inside the try, so a failure while creating it is also
            // reported as ERROR_NET.
            val client = HttpWrap.okHttpClient(httpWrap)
            val response = client.newCall(okHttpRequest).execute()
            // A response the transport does not report as successful is never parsed; it goes
            // straight to the ERROR_NET throw below with its status in the message, e.g.
            // "httpCode:500".
            if (response.isSuccessful) {
                // The TypeToken subclass carries the full generic type so Gson builds respData as
                // GenerateOrderResponse; the cast only fixes the static type and its type argument
                // is not checked at runtime.
                val transitResponse = HttpWrap.GSON.fromJson(
                    response.data,
                    GenerateOrderResponseType().type
                ) as TransitResponseWrapper<GenerateOrderResponse>
                // isSuccess is the service-level flag read from the body, separate from the
                // transport status checked above.
                if (transitResponse.isSuccess) {
                    // For this payload type the class comparison is false, so a successful reply
                    // is accepted only when respData is non-null; only a TransitNoParsed payload
                    // type would pass without data.
                    return if (GenerateOrderResponse::class.java == TransitNoParsed::class.java || (transitResponse.respData != null)) {
                        ResponseWrap(
                            response, transitResponse
                        )
                    } else {
                        // Success flag set but no payload: reported as ERROR_RESPONSE with an
                        // empty message.
                        throw TransitException(
                            TransitErrorCode.ERROR_RESPONSE,
                            ""
                        )
                    }
                } else {
                    // The service's own code and message are passed through unchanged, so callers
                    // can tell service errors from transport errors.
                    throw TransitException(
                        transitResponse.respCode,
                        transitResponse.respMsg
                    )
                }
            } else {
                throw TransitException(
                    TransitErrorCode.ERROR_NET,
                    "httpCode:${response.code}"
                )
            }
        } catch (e: TransitException) {
            // Rethrown as-is; without this catch the Exception handler below would rewrap the
            // service and payload errors thrown above as ERROR_NET and lose their codes.
            throw e
        } catch (e: JsonParseException) {
            // Malformed JSON becomes ERROR_RESPONSE and keeps the parser's message.
            throw TransitException(
                TransitErrorCode.ERROR_RESPONSE,
                e.message
            )
        } catch (e: Exception) {
            // Everything else, such as I/O failures, timeouts, or an empty body that parses to
            // null and so fails the non-null cast, becomes ERROR_NET.
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
    }

    /**
     * Same flow as createOrder, including checkParams up front, but sent to the reorder path and
     * parsed with ReorderResponseType; the payload is still a GenerateOrderResponse.
     */
    override fun createPaymentOrder(request: GenerateOrderRequest): ResponseWrap<GenerateOrderResponse> {
        request.checkParams()
        val wrapper = RequestWrapper(HttpRequest())
        wrapper.urlParam = "/v2/order/generate/reorder"
        wrapper.headers = request.getHeader()
        wrapper.body = request.getBody(HttpWrap.GSON)
        //目前规则只有body有值才用
        var body = wrapper.body
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data)
        }
        val requestBuilder = Request.Builder()
            .connectTimeout(wrapper.connectTimeout)
            .readTimeout(wrapper.readTimeout)
            .headers(wrapper.headers)

        when (wrapper.method) {
            HttpMethod.POST -> {
                requestBuilder.url(wrapper.url)
                requestBuilder.post(body)
            }

            HttpMethod.GET -> {
                val httpBuilder = HttpUrl.Builder()
                    .url(wrapper.url)
                wrapper.data.forEach { (key: String, value: Any?) ->
                    httpBuilder.addQueryParameter(key, "$value")
                }
            }
        }
        val okHttpRequest = requestBuilder.build()
        try {
            val client = HttpWrap.okHttpClient(httpWrap)
            val response = client.newCall(okHttpRequest).execute()
            if (response.isSuccessful) {
                // ReorderResponseType declares the same generic type as GenerateOrderResponseType,
                // so parsing here behaves exactly as in createOrder.
                val transitResponse = HttpWrap.GSON.fromJson(
                    response.data,
                    ReorderResponseType().type
                ) as TransitResponseWrapper<GenerateOrderResponse>
                if (transitResponse.isSuccess) {
                    // As in createOrder, a successful reply without respData does not produce a
                    // wrap; it ends in the ERROR_RESPONSE throw below.
                    return if (GenerateOrderResponse::class.java == TransitNoParsed::class.java || (transitResponse.respData != null)) {
                        ResponseWrap(
                            response, transitResponse
                        )
                    } else {
                        throw TransitException(
                            TransitErrorCode.ERROR_RESPONSE,
                            ""
                        )
                    }
                } else {
                    throw TransitException(
                        transitResponse.respCode,
                        transitResponse.respMsg
                    )
                }
            } else {
                // The transport status goes into the message text, e.g. a 404 gives ERROR_NET with
                // "httpCode:404"; the body of such a response is not read.
                throw TransitException(
                    TransitErrorCode.ERROR_NET,
                    "httpCode:${response.code}"
                )
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(
                TransitErrorCode.ERROR_RESPONSE,
                e.message
            )
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
    }

    /**
     * Unlike the two create methods, no checkParams call is made, so the request goes out with
     * whatever getHeader and getBody return; the reply payload is parsed as a StatusResponse.
     */
    override fun queryOrderStatus(request: TransitRequest): ResponseWrap<StatusResponse> {
        val wrapper = RequestWrapper(HttpRequest())
        wrapper.urlParam = "/v2/order/cancel"
        wrapper.headers = request.getHeader()
        wrapper.body = request.getBody(HttpWrap.GSON)
        //目前规则只有body有值才用
        var body = wrapper.body
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data)
        }
        val requestBuilder = Request.Builder()
            .connectTimeout(wrapper.connectTimeout)
            .readTimeout(wrapper.readTimeout)
            .headers(wrapper.headers)

        when (wrapper.method) {
            HttpMethod.POST -> {
                requestBuilder.url(wrapper.url)
                requestBuilder.post(body)
            }

            HttpMethod.GET -> {
                val httpBuilder = HttpUrl.Builder()
                    .url(wrapper.url)
                wrapper.data.forEach { (key: String, value: Any?) ->
                    httpBuilder.addQueryParameter(key, "$value")
                }
            }
        }
        val okHttpRequest = requestBuilder.build()
        try {
            val client = HttpWrap.okHttpClient(httpWrap)
            val response = client.newCall(okHttpRequest).execute()
            if (response.isSuccessful) {
                // StatusResponseType fixes the payload type; a body whose respData does not fit
                // StatusResponse surfaces as a JsonParseException and so as ERROR_RESPONSE.
                val transitResponse = HttpWrap.GSON.fromJson(
                    response.data,
                    StatusResponseType().type
                ) as TransitResponseWrapper<StatusResponse>
                if (transitResponse.isSuccess) {
                    return if (StatusResponse::class.java == TransitNoParsed::class.java || (transitResponse.respData != null)) {
                        ResponseWrap(
                            response, transitResponse
                        )
                    } else {
                        throw TransitException(
                            TransitErrorCode.ERROR_RESPONSE,
                            ""
                        )
                    }
                } else {
                    // The respCode and respMsg fields come from the parsed body, so they are
                    // present here only when the reply parsed as JSON.
                    throw TransitException(
                        transitResponse.respCode,
                        transitResponse.respMsg
                    )
                }
            } else {
                throw TransitException(
                    TransitErrorCode.ERROR_NET,
                    "httpCode:${response.code}"
                )
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(
                TransitErrorCode.ERROR_RESPONSE,
                e.message
            )
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
    }

    /**
     * No validation before sending; the reply payload is parsed as a TransitOrderListResponse
     * through TransitOrderListResponseType.
     */
    override fun queryOrderList(request: TransitRequest): ResponseWrap<TransitOrderListResponse> {
        val wrapper = RequestWrapper(HttpRequest())
        wrapper.urlParam = "/v2/order/list"
        wrapper.headers = request.getHeader()
        wrapper.body = request.getBody(HttpWrap.GSON)
        //目前规则只有body有值才用
        var body = wrapper.body
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data)
        }
        val requestBuilder = Request.Builder()
            .connectTimeout(wrapper.connectTimeout)
            .readTimeout(wrapper.readTimeout)
            .headers(wrapper.headers)

        when (wrapper.method) {
            HttpMethod.POST -> {
                requestBuilder.url(wrapper.url)
                requestBuilder.post(body)
            }

            HttpMethod.GET -> {
                val httpBuilder = HttpUrl.Builder()
                    .url(wrapper.url)
                wrapper.data.forEach { (key: String, value: Any?) ->
                    httpBuilder.addQueryParameter(key, "$value")
                }
            }
        }
        val okHttpRequest = requestBuilder.build()
        try {
            val client = HttpWrap.okHttpClient(httpWrap)
            val response = client.newCall(okHttpRequest).execute()
            if (response.isSuccessful) {
                val transitResponse = HttpWrap.GSON.fromJson(
                    response.data,
                    TransitOrderListResponseType().type
                ) as TransitResponseWrapper<TransitOrderListResponse>
                if (transitResponse.isSuccess) {
                    // A successful reply must carry a non-null list payload to be wrapped; a
                    // missing one is treated as a malformed response, not as an empty list.
                    return if (TransitOrderListResponse::class.java == TransitNoParsed::class.java || (transitResponse.respData != null)) {
                        ResponseWrap(
                            response, transitResponse
                        )
                    } else {
                        throw TransitException(
                            TransitErrorCode.ERROR_RESPONSE,
                            ""
                        )
                    }
                } else {
                    throw TransitException(
                        transitResponse.respCode,
                        transitResponse.respMsg
                    )
                }
            } else {
                throw TransitException(
                    TransitErrorCode.ERROR_NET,
                    "httpCode:${response.code}"
                )
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(
                TransitErrorCode.ERROR_RESPONSE,
                e.message
            )
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
    }

    /**
     * No validation before sending; the reply payload is parsed as a TransitOrderDetail through
     * TransitOrderDetailType.
     */
    override fun queryOrderDetail(request: TransitRequest): ResponseWrap<TransitOrderDetail> {
        val wrapper = RequestWrapper(HttpRequest())
        wrapper.urlParam = "/v2/order/detail"
        wrapper.headers = request.getHeader()
        wrapper.body = request.getBody(HttpWrap.GSON)
        //目前规则只有body有值才用
        var body = wrapper.body
        if (body.isBlank()) {
            body = HttpWrap.GSON.toJson(wrapper.data)
        }
        val requestBuilder = Request.Builder()
            .connectTimeout(wrapper.connectTimeout)
            .readTimeout(wrapper.readTimeout)
            .headers(wrapper.headers)

        when (wrapper.method) {
            HttpMethod.POST -> {
                requestBuilder.url(wrapper.url)
                requestBuilder.post(body)
            }

            HttpMethod.GET -> {
                val httpBuilder = HttpUrl.Builder()
                    .url(wrapper.url)
                wrapper.data.forEach { (key: String, value: Any?) ->
                    httpBuilder.addQueryParameter(key, "$value")
                }
            }
        }
        val okHttpRequest = requestBuilder.build()
        try {
            val client = HttpWrap.okHttpClient(httpWrap)
            // Blocks until the server answers or the wrapper's connect or read timeout ends the
            // call, in which case the generic catch reports ERROR_NET.
            val response = client.newCall(okHttpRequest).execute()
            if (response.isSuccessful) {
                val transitResponse = HttpWrap.GSON.fromJson(
                    response.data,
                    TransitOrderDetailType().type
                ) as TransitResponseWrapper<TransitOrderDetail>
                if (transitResponse.isSuccess) {
                    return if (TransitOrderDetail::class.java == TransitNoParsed::class.java || (transitResponse.respData != null)) {
                        ResponseWrap(
                            response, transitResponse
                        )
                    } else {
                        throw TransitException(
                            TransitErrorCode.ERROR_RESPONSE,
                            ""
                        )
                    }
                } else {
                    // A detail lookup the service rejects keeps the service's own code and message
                    // rather than a local one.
                    throw TransitException(
                        transitResponse.respCode,
                        transitResponse.respMsg
                    )
                }
            } else {
                throw TransitException(
                    TransitErrorCode.ERROR_NET,
                    "httpCode:${response.code}"
                )
            }
        } catch (e: TransitException) {
            throw e
        } catch (e: JsonParseException) {
            throw TransitException(
                TransitErrorCode.ERROR_RESPONSE,
                e.message
            )
        } catch (e: Exception) {
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
    }

    /**
     * Gson needs a TypeToken subclass to keep the generic argument after erasure; each private
     * class here pins TransitResponseWrapper to one payload type for one of the methods above.
     */
    private class StatusResponseType :
        TypeToken<TransitResponseWrapper<StatusResponse>>()

    private class GenerateOrderResponseType :
        TypeToken<TransitResponseWrapper<GenerateOrderResponse>>()

    private class TransitOrderDetailType :
        TypeToken<TransitResponseWrapper<TransitOrderDetail>>()

    private class TransitOrderListResponseType :
        TypeToken<TransitResponseWrapper<TransitOrderListResponse>>()

    /**
     * Same generic type as GenerateOrderResponseType; used only by createPaymentOrder.
     */
    private class ReorderResponseType :
        TypeToken<TransitResponseWrapper<GenerateOrderResponse>>()
}
