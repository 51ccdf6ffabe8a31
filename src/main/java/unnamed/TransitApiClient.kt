/*
 * Implements TransitApi as a set of request methods, each of which finishes a full round trip to
 * one fixed server path before it returns, handing back an ApiCall or throwing a TransitException.
 * Every method follows the same pipeline. It fills a fresh RequestWrapper with a path, headers and
 * either a body string or a data map, and serializes the map when the body is blank. It then
 * builds a Request with the wrapper's timeouts and headers, runs it through the client of the
 * injected HttpWrap, and decodes the reply into a TransitResponseWrapper of its result type. The
 * only state the methods share is that HttpWrap instance and the Gson returned by the
 * companion-level HttpWrap.jsonHolder, so they need no particular call order. Failures are folded
 * into TransitException codes: a failing HTTP status or an unexpected exception becomes ERROR_NET,
 * while bad JSON or a success with no payload becomes ERROR_RESPONSE. A failure declared by the
 * server keeps the server's own respCode and respMsg.
 */
package unnamed

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.elterix.charles.http.utils.HttpMethod
import com.elterix.charles.http.utils.HttpUrl
import com.elterix.charles.http.warp.Request
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.api.GTSCommandsRequest
import com.elterix.transit.rta.api.GTSCommandsResponse
import com.elterix.transit.rta.api.wrap.RequestWrapper
import com.elterix.transit.rta.configuration.TransitConfiguration
import com.elterix.transit.rta.module.TransitNoParsed
import com.elterix.transit.rta.module.transit.TransitApplicationPersonalCardInfoResponse
import com.elterix.transit.rta.module.transit.TransitApplyPersonalCardFeeResponse
import com.elterix.transit.rta.module.transit.TransitCardProgressListResponse
import com.elterix.transit.rta.module.transit.TransitDigitalCard
import com.elterix.transit.rta.module.transit.TransitGetAccountCardListResponse
import com.elterix.transit.rta.module.transit.TransitPhysicalCard
import com.elterix.transit.rta.module.transit.TransitPictureRequest
import com.elterix.transit.rta.module.transit.TransitPictureResponse
import com.elterix.transit.rta.module.transit.TransitPurchaseProductFeeResponse
import com.elterix.transit.rta.module.transit.TransitRefundCardListResponse
import com.elterix.transit.rta.module.transit.TransitRegisterAnonymousCardFee
import com.elterix.transit.rta.module.transit.TransitRenewalPersonalCardFeeResponse
import com.elterix.transit.rta.module.transit.TransitRenewalPersonalCardInfoResponse
import com.elterix.transit.rta.module.transit.TransitRequest
import com.elterix.transit.rta.module.transit.TransitResettingPinInfoResponse
import com.elterix.transit.rta.module.transit.TransitSubmitApplicationPersonalCardInfoResponse
import com.elterix.transit.rta.module.transit.TransitSubmitRenewalPersonalCardInfoResponse
import com.elterix.transit.rta.module.transit.TransitTopupFee
import com.elterix.transit.rta.module.transit.TransitUploadImageResponse

class TransitApiClient (@JvmField val httpWrap: HttpWrap) : TransitApi {

    /**
     * Loads the TransitResultData found at /v2/dict/p. It and checkServiceStatus are the two
     * methods here that take no argument. It is the only one that sets nothing but the path, so
     * the request carries whatever method, headers, body and data a fresh RequestWrapper starts
     * with.
     */
    override fun fetchConfig(): ApiCall<TransitResultData> {
                    // A fresh wrapper per call keeps url, headers, body and data local to this
                    // invocation, so nothing set here can leak into another method's request.
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // A relative path; every method assigns its own path first, before any other
                    // wrapper field is read.
                    requestWrapper.url = "/v2/dict/p"
                    var queryBody: String
                    // The body string is read first because a non-blank body always takes priority
                    // over the data map when the outgoing payload is chosen.
                    queryBody=requestWrapper.body
                    // isBlank treats an empty string and one made only of spaces or line breaks
                    // the same way, so either case switches to the data map. For example, a data
                    // map {a=1} would then be sent as the JSON text {"a":1}.
                    if(queryBody.isBlank()){
                        // Serialization uses the shared Gson from HttpWrap.jsonHolder, the same
                        // instance that later decodes the reply, so requests and responses follow
                        // one JSON configuration.
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    // run makes the wrapper the receiver, so the timeouts, headers, method, url
                    // and data named inside the builder chain are read from requestWrapper without
                    // qualification.
                    val request = requestWrapper.run {
                        // Timeouts and headers are applied before the method-specific block, so
                        // they hold whichever branch of the when runs.
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                // The wrapper's method decides how the payload is attached. For
                                // POST, the path and the queryBody already chosen above are placed
                                // on the builder.
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        // queryBody rather than requestWrapper.body is posted, so
                                        // when the body was blank, the serialized data map is what
                                        // actually goes out.
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    // The network call, the status check and the JSON decoding all sit inside one
                    // try, so the catch clauses below can turn any of their failures into a
                    // TransitException.
                    try {
                        // execute() hands back the response object directly, so the method does
                        // not continue until the round trip has finished or thrown.
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        // The HTTP status is checked before any decoding, so a failing status
                        // never reaches Gson. A 503 reply, for example, becomes ERROR_NET with the
                        // message httpCode:503.
                        if (!httpResponse.isSuccessful) {
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // The anonymous TypeToken subclass records the full generic type
                        // TransitResponseWrapper<TransitResultData> at runtime, which lets Gson
                        // build respData as TransitResultData. A bare class literal would lose the
                        // type argument to erasure.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitResultData>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitResultData>>(){}.type)
                        // isSuccess is the server's verdict inside the envelope, checked
                        // separately from the HTTP status above. A reply with a successful status
                        // can still carry a failure here.
                        if (responseWrapper.isSuccess) {
                            // TransitResultData is a different class from TransitNoParsed, so the
                            // class comparison is constant here and a success returns only when
                            // respData is non-null. The second condition would accept a null
                            // respData only for a TransitNoParsed result type.
                            if(TransitResultData::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitResultData::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // Reached when the envelope reports success but has no respData. The
                            // message is empty, so only the ERROR_RESPONSE code tells the caller
                            // that a payload was expected.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            // A failure declared by the server keeps the server's respCode and
                            // respMsg instead of a local code, so callers see exactly what the
                            // server reported.
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        // Rethrows unchanged the TransitExceptions raised above for a failing
                        // status, a missing payload or a server-declared failure. Because this
                        // clause comes first, they never reach the broader clauses below, which
                        // would replace their codes.
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        // Gson signals malformed JSON, or a value that does not fit the target
                        // type, with JsonParseException or its subclass JsonSyntaxException. Both
                        // become ERROR_RESPONSE carrying Gson's message.
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        // Any other failure, such as one raised while executing the call, becomes
                        // ERROR_NET. Only its message is carried over, so the original exception
                        // and its stack trace do not reach the caller.
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/mobile/file/upload and decodes a TransitUploadImageResponse. Headers and body
     * both come from the caller's TransitRequest, so the whole outgoing payload is whatever
     * getBody renders.
     */
    override fun uploadImage(transitRequest:TransitRequest): ApiCall<TransitUploadImageResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    requestWrapper.url = "/v2/mobile/file/upload"
                    // Assignment replaces the wrapper's header map with the request's own map. Any
                    // headers the wrapper started with are dropped rather than merged.
                    requestWrapper.headers = transitRequest.header
                    // getBody receives the same shared Gson that decodes the reply. The body must
                    // be set here, before queryBody copies it just below, or the data-map fallback
                    // would be used instead.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    // Reached only when getBody returns blank text. In that case the wrapper's
                    // data map, which this method never fills, is serialized in its place.
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        // Uses the same client as every other method: the one held by the HttpWrap
                        // passed to the constructor.
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A rejected upload, say with status 413, surfaces as ERROR_NET with
                            // the message httpCode:413. That is the same code used for connection
                            // failures, so only the message tells the two apart.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decodes into TransitResponseWrapper<TransitUploadImageResponse> using
                        // the same TypeToken technique as fetchConfig.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitUploadImageResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitUploadImageResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // TransitUploadImageResponse is not TransitNoParsed, so an upload
                            // counts as done only when respData is present.
                            if(TransitUploadImageResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitUploadImageResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // An upload that the server acknowledges as successful but answers
                            // with no respData is reported as ERROR_RESPONSE with an empty
                            // message.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            // A server-side rejection of the upload propagates with the server's
                            // code and text, untouched by the local error codes.
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts the caller's request to /v2/card/account/detail and decodes TransitDigitalCard.
     * queryPhysicalCard posts to that very path and differs only in the class that respData is
     * decoded into, so the choice between the two is made on the client.
     */
    override fun queryDigitalCard(transitRequest:TransitRequest): ApiCall<TransitDigitalCard> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    requestWrapper.url = "/v2/card/account/detail"
                    // The request's header map becomes the wrapper's headers outright, as in every
                    // method that takes a TransitRequest.
                    requestWrapper.headers = transitRequest.header
                    // A rendered body such as {"x":1} is non-blank, so it is posted exactly as
                    // getBody produced it.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A 401 status, for instance, gives ERROR_NET with the message
                            // httpCode:401, and the body is never read.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // With Gson's default reflection, JSON fields that TransitDigitalCard does
                        // not declare are ignored, so extra server fields do not break decoding.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitDigitalCard>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitDigitalCard>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A card lookup returns only when respData is non-null; a success with
                            // no card data falls through to the throw below.
                            if(TransitDigitalCard::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitDigitalCard::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // Thrown with an empty message when a successful envelope has no card
                            // data.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        // A respData whose shape does not match TransitDigitalCard, such as an
                        // array where an object is expected, fails inside fromJson and lands here
                        // as ERROR_RESPONSE.
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/account/refund/list and decodes TransitCardProgressListResponse. The
     * request building and error mapping are the same as in the other methods that take a
     * TransitRequest.
     */
    override fun queryCardProgress(transitRequest:TransitRequest): ApiCall<TransitCardProgressListResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // One of three paths under /v2/card/account/refund/ in this class; suspendCard
                    // and queryRefundCardList post to the other two.
                    requestWrapper.url = "/v2/card/account/refund/list"
                    requestWrapper.headers = transitRequest.header
                    // The body is rendered before the blank check reads it. Moving this assignment
                    // below that check would post the data map instead.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // The status check comes before decoding, so a gateway error page is
                            // never handed to Gson as if it were an envelope.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // An empty JSON object {} as respData still decodes to a non-null instance
                        // with default field values, so it returns normally. A respData that is
                        // missing or null throws ERROR_RESPONSE instead.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitCardProgressListResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitCardProgressListResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // Emptiness is not checked here: only null is rejected, so a progress
                            // response with no entries is still returned to the caller.
                            if(TransitCardProgressListResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitCardProgressListResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            // The server's failure code is passed through as is, so callers that
                            // branch on codes must handle server values as well as the local
                            // ERROR_NET and ERROR_RESPONSE.
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/pin/reset/review and decodes TransitResettingPinInfoResponse. activateCard
     * posts to the neighbouring /v2/card/pin/reset/submit path with the same kind of
     * TransitRequest.
     */
    override fun queryResettingPinInfo(transitRequest:TransitRequest): ApiCall<TransitResettingPinInfoResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    requestWrapper.url = "/v2/card/pin/reset/review"
                    requestWrapper.headers = transitRequest.header
                    // Request-specific fields travel only in the body rendered by getBody; the
                    // wrapper's data map stays unused unless that body is blank.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status stops here, before the reply body is parsed.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // The TypeToken pins the payload type to TransitResettingPinInfoResponse,
                        // so respData arrives already typed rather than as a generic map.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitResettingPinInfoResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitResettingPinInfoResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            if(TransitResettingPinInfoResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitResettingPinInfoResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // A successful envelope without respData gives no review data to show,
                            // so it is treated as a malformed reply.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        // Exceptions outside the two handled families, including runtime ones from
                        // deeper layers, are all reported with the same ERROR_NET code.
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/p/renew/review and decodes TransitSubmitRenewalPersonalCardInfoResponse.
     * Like every method here it makes exactly one attempt and never retries, so after an ERROR_NET
     * the caller cannot tell from this method whether the server acted on the submission.
     */
    override fun submitRenewalCardInfo(transitRequest:TransitRequest): ApiCall<TransitSubmitRenewalPersonalCardInfoResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // Shares the /v2/card/p/ prefix with the application and renewal detail paths
                    // used by the methods below.
                    requestWrapper.url = "/v2/card/p/renew/review"
                    requestWrapper.headers = transitRequest.header
                    // The submitted information is wholly what getBody renders from the
                    // TransitRequest; nothing is added here beyond its headers.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A 500 status here yields ERROR_NET with the message httpCode:500,
                            // without looking at any error envelope the server may have sent.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // The envelope is decoded only after a successful status, so respCode and
                        // respMsg are read only from replies that passed that check.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitSubmitRenewalPersonalCardInfoResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitSubmitRenewalPersonalCardInfoResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A submission counts as accepted only when the envelope reports
                            // success and carries a non-null respData.
                            if(TransitSubmitRenewalPersonalCardInfoResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitSubmitRenewalPersonalCardInfoResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // A success flag with a null respData is rejected with ERROR_RESPONSE
                            // and an empty message.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        // Only the message of an unexpected exception survives in the ERROR_NET it
                        // becomes.
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/p/renew/detail4Resubmit and decodes
     * TransitRenewalPersonalCardInfoResponse. queryApplicationCardInfo uses the same path without
     * the renew segment.
     */
    override fun queryRenewalCardInfo(transitRequest:TransitRequest): ApiCall<TransitRenewalPersonalCardInfoResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // The path differs from queryApplicationCardInfo's only by the renew segment,
                    // so swapping the two would silently decode the other endpoint's reply into
                    // the wrong class.
                    requestWrapper.url = "/v2/card/p/renew/detail4Resubmit"
                    requestWrapper.headers = transitRequest.header
                    // Headers are assigned before the body, but order between them does not
                    // matter; only the body must be set before the blank check reads it.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing HTTP status ends here with ERROR_NET and the status number
                            // in the message.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decoding targets TransitRenewalPersonalCardInfoResponse; a respData
                        // shaped for another response class would either partly fill it or throw a
                        // parse error.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitRenewalPersonalCardInfoResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitRenewalPersonalCardInfoResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // Stored details are returned only when respData is non-null.
                            if(TransitRenewalPersonalCardInfoResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitRenewalPersonalCardInfoResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // Raised for a successful envelope with no details in it.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/p/detail4Resubmit and decodes TransitApplicationPersonalCardInfoResponse,
     * mirroring queryRenewalCardInfo on the application side.
     */
    override fun queryApplicationCardInfo(transitRequest:TransitRequest): ApiCall<TransitApplicationPersonalCardInfoResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // This is the application counterpart of the renew/detail4Resubmit path used
                    // just above.
                    requestWrapper.url = "/v2/card/p/detail4Resubmit"
                    requestWrapper.headers = transitRequest.header
                    // The body comes from the caller; on its own this method adds only the path
                    // and the headers.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // As elsewhere, a non-successful status becomes ERROR_NET, with for
                            // example the message httpCode:404 when the path is not found.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // The shared Gson turns respData into
                        // TransitApplicationPersonalCardInfoResponse through the reified
                        // TypeToken.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitApplicationPersonalCardInfoResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitApplicationPersonalCardInfoResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A non-null respData is required before the application details are
                            // returned.
                            if(TransitApplicationPersonalCardInfoResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitApplicationPersonalCardInfoResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // An envelope that reports success without details is reported as
                            // ERROR_RESPONSE with an empty message.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        // Malformed application detail JSON surfaces as ERROR_RESPONSE with Gson's
                        // message.
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/account/detail, the same path as queryDigitalCard, but decodes respData
     * into TransitPhysicalCard. The class chosen here is the only thing that makes this a
     * physical-card lookup on the client side.
     */
    override fun queryPhysicalCard(transitRequest:TransitRequest): ApiCall<TransitPhysicalCard> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // This duplicates queryDigitalCard's path exactly; a path change meant for one
                    // method must be made in both if they are to keep sharing the endpoint.
                    requestWrapper.url = "/v2/card/account/detail"
                    requestWrapper.headers = transitRequest.header
                    // The TransitRequest body is posted unchanged when it is non-blank.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // The status check fires before decoding, with the same ERROR_NET
                            // mapping as queryDigitalCard.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Gson fills TransitPhysicalCard from the same envelope shape that
                        // queryDigitalCard decodes into TransitDigitalCard; fields that one class
                        // lacks are skipped.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitPhysicalCard>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitPhysicalCard>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A missing respData is rejected even though the HTTP call and the
                            // server verdict both succeeded.
                            if(TransitPhysicalCard::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitPhysicalCard::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        // A respData that cannot be bound to TransitPhysicalCard lands here rather
                        // than in the generic ERROR_NET clause.
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/pin/reset/submit and decodes respData as Any, so no specific payload class
     * is imposed on the reply.
     */
    override fun activateCard(transitRequest:TransitRequest): ApiCall<Any> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // The path is the submit counterpart of /v2/card/pin/reset/review used by
                    // queryResettingPinInfo.
                    requestWrapper.url = "/v2/card/pin/reset/submit"
                    requestWrapper.headers = transitRequest.header
                    // All of the action's parameters travel in the rendered TransitRequest body.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status gives ERROR_NET before anything is decoded.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // With Any as the type argument, Gson builds respData from plain JSON
                        // types: an object becomes a LinkedTreeMap, and a number becomes a Double.
                        // A respData of {"n":1} therefore arrives as a map holding 1.0.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<Any>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<Any>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // Even with Any as the result type, respData must be non-null. A
                            // success reply that carries only a code and a message, with null
                            // respData, is turned into ERROR_RESPONSE below.
                            if(Any::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(Any::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // Thrown for a successful envelope whose respData is null, which for
                            // an Any-typed action means the server sent no payload value at all.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/account/refund/terminal-delete and decodes respData as Any; the caller
     * receives an untyped payload.
     */
    override fun suspendCard(transitRequest:TransitRequest): ApiCall<Any> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // One of the refund paths under /v2/card/account/refund/; this one ends in
                    // terminal-delete.
                    requestWrapper.url = "/v2/card/account/refund/terminal-delete"
                    requestWrapper.headers = transitRequest.header
                    // The TransitRequest body is the only carrier of the action's parameters.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A 409 status, for example, gives ERROR_NET with the message
                            // httpCode:409.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // respData is decoded into Gson's plain Java types, since Any gives it no
                        // class to bind to.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<Any>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<Any>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A JSON false or 0 as respData is non-null and so returns normally;
                            // only an absent or null respData is rejected.
                            if(Any::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(Any::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            // A server refusal of the action keeps the server's code and message.
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/p/review and decodes TransitSubmitApplicationPersonalCardInfoResponse, the
     * application counterpart of submitRenewalCardInfo's /v2/card/p/renew/review.
     */
    override fun submitApplicationCardInfo(transitRequest:TransitRequest): ApiCall<TransitSubmitApplicationPersonalCardInfoResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // Differs from submitRenewalCardInfo's path only by the missing renew segment.
                    requestWrapper.url = "/v2/card/p/review"
                    requestWrapper.headers = transitRequest.header
                    // The application data submitted is exactly what getBody renders; no local
                    // fields are added.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failed status leaves no envelope to inspect; only the status
                            // number reaches the caller, in the message.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decodes the acceptance reply into
                        // TransitSubmitApplicationPersonalCardInfoResponse.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitSubmitApplicationPersonalCardInfoResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitSubmitApplicationPersonalCardInfoResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // An application counts as accepted only when respData is present.
                            if(TransitSubmitApplicationPersonalCardInfoResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitSubmitApplicationPersonalCardInfoResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // A successful envelope without a response body for the submission is
                            // treated as malformed.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/account/register and decodes respData as Any.
     */
    override fun unlockCard(transitRequest:TransitRequest): ApiCall<Any> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // The register path under /v2/card/account/, next to the detail, list,
                    // progress and refund paths used elsewhere in this class.
                    requestWrapper.url = "/v2/card/account/register"
                    requestWrapper.headers = transitRequest.header
                    // Any fields the server needs come from the TransitRequest body.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A rejected call, say with status 400, becomes ERROR_NET with the
                            // message httpCode:400.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // An untyped payload: objects come back as maps, arrays as lists and
                        // numbers as Doubles.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<Any>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<Any>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A non-null respData is required even though the payload class is
                            // Any.
                            if(Any::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(Any::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        // Only the message of an unexpected failure survives, under ERROR_NET.
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/account/list and decodes TransitGetAccountCardListResponse.
     */
    override fun queryAccountCardList(transitRequest:TransitRequest): ApiCall<TransitGetAccountCardListResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // The list path, as opposed to the detail path shared by queryDigitalCard and
                    // queryPhysicalCard.
                    requestWrapper.url = "/v2/card/account/list"
                    requestWrapper.headers = transitRequest.header
                    // Whatever paging or filter fields exist must be in the rendered body; this
                    // method adds none.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status, such as 502, becomes ERROR_NET with the message
                            // httpCode:502.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decodes the list wrapper; an empty list inside respData still yields a
                        // non-null object.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitGetAccountCardListResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitGetAccountCardListResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // An account with no cards comes back as a non-null respData holding
                            // an empty list and is returned, not thrown. Only a missing respData
                            // throws.
                            if(TransitGetAccountCardListResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitGetAccountCardListResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/product/fee and decodes TransitPurchaseProductFeeResponse; it is the only fee
     * query here whose path lacks the /v2/order prefix.
     */
    override fun queryPurchaseProductFee(transitRequest:TransitRequest): ApiCall<TransitPurchaseProductFeeResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // Under /v2/product rather than /v2/order, unlike the top-up and card fee
                    // queries below.
                    requestWrapper.url = "/v2/product/fee"
                    requestWrapper.headers = transitRequest.header
                    // The product and amount fields, if any, travel in the body rendered by
                    // getBody.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status means no fee can be read; it surfaces as ERROR_NET
                            // with the status in the message.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Gson binds the fee fields of respData into
                        // TransitPurchaseProductFeeResponse; JSON numbers are converted to
                        // whatever numeric types that class declares.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitPurchaseProductFeeResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitPurchaseProductFeeResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A fee reply counts as valid only when respData exists.
                            if(TransitPurchaseProductFeeResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitPurchaseProductFeeResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // A success flag without fee data is reported as ERROR_RESPONSE.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/order/topup/fee and decodes TransitTopupFee.
     */
    override fun queryTopupFee(transitRequest:TransitRequest): ApiCall<TransitTopupFee> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // One of the /v2/order/.../fee paths, alongside the card renewal, issue and
                    // registration fee queries.
                    requestWrapper.url = "/v2/order/topup/fee"
                    requestWrapper.headers = transitRequest.header
                    // The body rendered by getBody is posted exactly as produced.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status never yields a fee value; it becomes ERROR_NET with
                            // the status number in the message.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decodes respData into TransitTopupFee through the same reified type
                        // pattern as the other methods.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitTopupFee>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitTopupFee>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A top-up fee is returned only when respData is non-null.
                            if(TransitTopupFee::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitTopupFee::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        // A fee value of the wrong JSON type, such as an object where a number is
                        // declared, fails in fromJson and ends up here.
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/account/progress and decodes TransitCardInfo, a class referenced from this
     * package without an import.
     */
    override fun queryTransitInfo(transitRequest:TransitRequest): ApiCall<TransitCardInfo> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // The progress path under /v2/card/account/, distinct from the refund/list
                    // path that queryCardProgress posts to.
                    requestWrapper.url = "/v2/card/account/progress"
                    requestWrapper.headers = transitRequest.header
                    // Request parameters come from the TransitRequest body alone.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status ends the call with ERROR_NET before decoding.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // TransitCardInfo is resolved from the same package as this class; its
                        // fields decide which keys of respData Gson reads.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitCardInfo>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitCardInfo>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // Returned only when respData exists; a success with null respData
                            // throws below.
                            if(TransitCardInfo::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitCardInfo::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/order/card/p/renew/fee and decodes TransitRenewalPersonalCardFeeResponse.
     */
    override fun queryRenewalCardFee(transitRequest:TransitRequest): ApiCall<TransitRenewalPersonalCardFeeResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // Nests the same p/renew segments as the renewal info paths, here under
                    // /v2/order/card/.
                    requestWrapper.url = "/v2/order/card/p/renew/fee"
                    requestWrapper.headers = transitRequest.header
                    // Which card is being priced is decided by the rendered body, not by anything
                    // added here.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status produces ERROR_NET; the fee is never read in that
                            // case.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decodes the renewal fee into TransitRenewalPersonalCardFeeResponse.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitRenewalPersonalCardFeeResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitRenewalPersonalCardFeeResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A renewal fee counts only when respData is non-null.
                            if(TransitRenewalPersonalCardFeeResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitRenewalPersonalCardFeeResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/order/card/p/issue/fee and decodes TransitApplyPersonalCardFeeResponse, the
     * issue counterpart of the renewal fee query.
     */
    override fun queryApplyCardFee(transitRequest:TransitRequest): ApiCall<TransitApplyPersonalCardFeeResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // Differs from queryRenewalCardFee's path in its last segments, issue/fee
                    // instead of renew/fee.
                    requestWrapper.url = "/v2/order/card/p/issue/fee"
                    requestWrapper.headers = transitRequest.header
                    // The TransitRequest body carries any parameters of the issue fee query.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status becomes ERROR_NET carrying the status number.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decodes the issue fee into TransitApplyPersonalCardFeeResponse.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitApplyPersonalCardFeeResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitApplyPersonalCardFeeResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // An issue fee is returned only when respData is present.
                            if(TransitApplyPersonalCardFeeResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitApplyPersonalCardFeeResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/order/card/a/registration/fee and decodes TransitRegisterAnonymousCardFee.
     */
    override fun queryRegisterAnonymousCardFee(transitRequest:TransitRequest): ApiCall<TransitRegisterAnonymousCardFee> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    // Uses the a segment where the issue and renewal fee paths use p.
                    requestWrapper.url = "/v2/order/card/a/registration/fee"
                    requestWrapper.headers = transitRequest.header
                    // Posted unchanged when getBody yields non-blank text.
                    requestWrapper.body = transitRequest.getBody(HttpWrap.jsonHolder.gson())
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status becomes ERROR_NET before any fee is read.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decodes the registration fee into TransitRegisterAnonymousCardFee.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitRegisterAnonymousCardFee>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitRegisterAnonymousCardFee>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // The fee must be present in respData for the call to return.
                            if(TransitRegisterAnonymousCardFee::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitRegisterAnonymousCardFee::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/sync with a data map built here, and decodes respData as Any. No caller
     * input is taken; the only value sent comes from TransitConfiguration.
     */
    override fun checkServiceStatus(): ApiCall<Any> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    requestWrapper.url = "/v2/card/sync"
                    // A null from cardRawInfo() is replaced by an empty string, so the key is
                    // always present. With no raw info and a blank body, the payload serializes to
                    // {"cardRawInfo":""}.
                    requestWrapper.data = mapOf("cardRawInfo" to (TransitConfiguration.Companion.cardRawInfo() ?: ""))
                    var queryBody: String
                    // This method never sets a body, so its payload depends on the body a fresh
                    // wrapper starts with being blank; only then is the cardRawInfo map serialized
                    // below.
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status becomes ERROR_NET with, for example, the message
                            // httpCode:503.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // The status reply is decoded without a fixed class; respData holds plain
                        // JSON types.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<Any>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<Any>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A non-null respData is required, so a sync reply that reports
                            // success but carries no data throws ERROR_RESPONSE.
                            if(Any::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(Any::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts to /v2/card/account/refund/select and decodes TransitRefundCardListResponse. Only the
     * headers are taken from the TransitRequest.
     */
    override fun queryRefundCardList(transitRequest:TransitRequest): ApiCall<TransitRefundCardListResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    requestWrapper.url = "/v2/card/account/refund/select"
                    // Headers are the only field copied from transitRequest; body and data stay as
                    // a fresh wrapper has them when the blank check below reads them.
                    requestWrapper.headers = transitRequest.header
                    var queryBody: String
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status gives ERROR_NET before the list is decoded.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decodes the refund list; an empty list inside respData still counts as
                        // present.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitRefundCardListResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitRefundCardListResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // Only a null respData is rejected; an empty refund list returns
                            // normally.
                            if(TransitRefundCardListResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitRefundCardListResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts one step of a command exchange to /v2/command/execute and decodes GTSCommandsResponse.
     * Each call carries the previous command result, the current step and a session token, so
     * successive calls are chained through these values.
     */
    override fun sendGtsCommands(gtsCommandsRequest : GTSCommandsRequest): ApiCall<GTSCommandsResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    requestWrapper.url = "/v2/command/execute"
                    // The account id is sent only as this header, not in the body. These are the
                    // only headers set, so any defaults the wrapper had are replaced.
                    requestWrapper.headers = mapOf("x-snbps-account-id" to gtsCommandsRequest.accountId)
                    // Request fields are renamed on the way out: commandType is sent under the key
                    // businessType, while the other four keep their names. Because body is never
                    // set, this map becomes the JSON body through the fallback below.
                    requestWrapper.data = mapOf(
                        "businessParam" to gtsCommandsRequest.businessParam,
                        "businessType" to gtsCommandsRequest.commandType,
                        "prevCmdResult" to gtsCommandsRequest.prevCmdResult,
                        "currentStep" to gtsCommandsRequest.currentStep,
                        "sessionToken" to gtsCommandsRequest.sessionToken
                    )
                    var queryBody: String
                    // No body is assigned in this method, so the blank check normally falls
                    // through to serializing the five-entry map built above.
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status ends the step with ERROR_NET; nothing in the GTS
                            // response is decoded.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decodes the step's reply into GTSCommandsResponse.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<GTSCommandsResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<GTSCommandsResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // A command step returns only when respData is present.
                            if(GTSCommandsResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(GTSCommandsResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        // A reply that is not valid JSON for GTSCommandsResponse is reported as
                        // ERROR_RESPONSE with Gson's message.
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    /**
     * Posts a file reference to /v2/card/account/getContentInBase64 and decodes
     * TransitPictureResponse. It takes a TransitPictureRequest, not a TransitRequest, so the body
     * is built here from one field.
     */
    override fun fetchPicture(transitPictureRequest: TransitPictureRequest): ApiCall<TransitPictureResponse> {
                    val requestWrapper = RequestWrapper(HttpRequest())
                    requestWrapper.url = "/v2/card/account/getContentInBase64"
                    // Headers come from the picture request and replace the wrapper's own map.
                    requestWrapper.headers = transitPictureRequest.header
                    // The single key fileReferenceNo is the whole payload. With a blank body, a
                    // reference value of F1 is sent as {"fileReferenceNo":"F1"}.
                    requestWrapper.data = mapOf("fileReferenceNo" to transitPictureRequest.fileReferenceNo)
                    var queryBody: String
                    // No body is set in this method, so the fileReferenceNo map is serialized
                    // whenever the wrapper's body is blank.
                    queryBody=requestWrapper.body
                    if(queryBody.isBlank()){
                        queryBody = HttpWrap.jsonHolder.gson().toJson(requestWrapper.data)
                    }
                    val request = requestWrapper.run {
                        Request.Builder()
                            .connectTimeout(connectTimeout)
                            .readTimeout(readTimeout)
                            .headers(headers)
                            .apply {
                                when (method) {
                                    HttpMethod.POST -> {
                                        url(url)
                                        post(
                                            queryBody,
                                        )
                                    }

                                    HttpMethod.GET -> {
                                        val httpUrl =
                                            HttpUrl.Builder().url(url)
                                        data.entries.forEach {
                                            httpUrl.addQueryParameter(it.key, it.value.toString())
                                        }
                                    }

                                }
                            }
                            .build()
                    }
                    try {
                        val httpResponse = httpWrap.client().newCall(request).execute()
                        if (!httpResponse.isSuccessful) {
                            // A failing status becomes ERROR_NET with the status number in the
                            // message.
                            throw TransitException(TransitErrorCode.ERROR_NET, "httpCode:" + httpResponse.code)
                        }
                        // Decodes the content reply into TransitPictureResponse.
                        val responseWrapper = HttpWrap.jsonHolder.gson()
                            .fromJson<TransitResponseWrapper<TransitPictureResponse>>(httpResponse.data, object : TypeToken<TransitResponseWrapper<TransitPictureResponse>>(){}.type)
                        if (responseWrapper.isSuccess) {
                            // The picture reply must carry a non-null respData to be returned.
                            if(TransitPictureResponse::class.java!=TransitNoParsed::class.java&&responseWrapper.respData!=null){
                                return ApiCall(httpResponse, responseWrapper)
                            }else if(TransitPictureResponse::class.java==TransitNoParsed::class.java){
                                return ApiCall(httpResponse, responseWrapper)
                            }
                            // A successful envelope with no content is reported as ERROR_RESPONSE.
                            throw TransitException(TransitErrorCode.ERROR_RESPONSE, "")
                        } else {
                            throw TransitException(responseWrapper.respCode, responseWrapper.respMsg)
                        }
                    } catch (exception: TransitException) {
                        throw exception
                    } catch (jsonParseException: JsonParseException) {
                        throw TransitException(TransitErrorCode.ERROR_RESPONSE, jsonParseException.message)
                    } catch (exception: Exception) {
                        throw TransitException(TransitErrorCode.ERROR_NET, exception.message)
                    }
            }

    companion object
}
