/*
 * Implements CertApi by sending HTTP requests for an app token, a key exchange, a signed
 * certificate, a certificate exchange and a log upload. Each method fills a fresh RequestWrapper
 * with a path and either a data map or a raw body, then turns it into a Request using the
 * wrapper's URL, timeouts, headers and method. Four methods run the call synchronously on
 * httpWrap.client, parse the JSON envelope with a TypeToken from the companion, and return an
 * ApiCall or throw TransitException. The log upload is asynchronous and reports its outcome
 * through LogCallback to the wrapper's own onSuccess and onFailure. The only state is the injected
 * httpWrap and the shared HttpWrap.GSON instance.
 */
package unnamed

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.elterix.charles.http.connect.Callback
import com.elterix.charles.http.utils.HttpMethod
import com.elterix.charles.http.utils.HttpUrl
import com.elterix.charles.http.warp.Request
import com.elterix.charles.http.warp.Response
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.api.AppToken
import com.elterix.transit.rta.api.ExchangeCert
import com.elterix.transit.rta.api.Log
import com.elterix.transit.rta.api.SignedCert
import com.elterix.transit.rta.api.wrap.RequestWrapper
import com.elterix.transit.rta.module.TransitNoParsed
import com.elterix.transit.rta.utils.AppUtils
import java.io.IOException

/**
 * Holds no mutable state of its own, so every call builds its wrapper and request from scratch.
 */
class TransitApiService(private val httpWrap: HttpWrap) : CertApi {
    /**
     * Sends the app's package name and its SHA-256 signing signature, and returns the parsed
     * AppToken envelope. It throws ERROR_NET for transport faults or non-2xx codes, ERROR_RESPONSE
     * for bad JSON or missing data, and the server's own code for a rejected envelope.
     */
    override fun fetchAppToken(): ApiCall<AppToken> {
        // A new RequestConfig per call, so one request's settings never carry over into another.
        val wrapper = RequestWrapper(RequestConfig())
        wrapper.path = "/v2/mobile/auth/access"
        wrapper.data = mapOf(
            "packageName" to Transit.context.packageName,
            "sha256" to AppUtils.getSignature(
                Transit.context,
                AppUtils.SignAlgorithmType.SHA256
            )
        )

        // A non-blank preset body wins; otherwise the data map is serialized to JSON, e.g.
        // {"packageName":…,"sha256":…}.
        val body = wrapper.body
            .ifBlank {
                HttpWrap.GSON.toJson(wrapper.data)
            }

        // Timeouts and headers come from the wrapper so that all endpoints share the same
        // configuration.
        val request = Request.Builder()
            .connectTimeout(wrapper.connectTimeout)
            .readTimeout(wrapper.readTimeout)
            .headers(wrapper.headers)

        // The body is attached only in the POST branch; the URL and body are set on the builder
        // before build().
        when (wrapper.method) {
            HttpMethod.GET -> {
                HttpUrl.Builder().url(wrapper.url).apply {
                    wrapper.data.forEach {
                        addQueryParameter(it.key, it.value.toString())
                    }
                }
            }
            HttpMethod.POST -> {
                request.url(wrapper.url)
                request.post(body)
            }
        }

        val builtRequest = request.build()
        try {
            // execute() blocks the calling thread until the response arrives or an IOException is
            // thrown.
            val response = httpWrap.client.newCall(builtRequest).execute()

            // A non-2xx HTTP status skips parsing entirely and goes to the ERROR_NET branch below.
            if (response.isSuccessful) {
                // The TypeToken subclass keeps the generic argument AppToken, which Gson needs
                // because it is erased at runtime.
                val result = HttpWrap.GSON.fromJson<TransitResponseWrapper<AppToken>>(
                    response.data, AppTokenResponseType().type
                )
                // isSuccess is the server's application-level verdict, separate from the HTTP
                // status checked above.
                if (result.isSuccess) {

                    // TransitNoParsed results are accepted without response data
                    return if (!(AppToken::class.java == TransitNoParsed::class.java
                                || result.respData == null)
                    ) {
                        ApiCall(response, result)
                    } else if (AppToken::class.java == TransitNoParsed::class.java) {
                        ApiCall(response, result)
                    } else {
                        // Because AppToken is not TransitNoParsed, a successful envelope whose
                        // respData is null ends here with ERROR_RESPONSE and an empty message.
                        throw TransitException(
                            TransitErrorCode.ERROR_RESPONSE,
                            ""
                        )
                    }

                } else {
                    // Passes the server's respCode and respMsg through unchanged, so callers see
                    // the server's error and not a local code.
                    throw TransitException(result.respCode, result.respMsg)
                }
            } else {
                // Example: a 503 status produces the message "httpCode:503".
                throw TransitException(
                    TransitErrorCode.ERROR_NET,
                    "httpCode:${response.code}"
                )
            }
        } catch (e: TransitException) {
            // Catching TransitException first rethrows the exceptions raised above unchanged;
            // without this, the generic Exception handler would relabel them as ERROR_NET.
            throw e
        } catch (e: JsonParseException) {
            // Malformed or mismatched JSON becomes ERROR_RESPONSE, keeping the parser's message.
            throw TransitException(
                TransitErrorCode.ERROR_RESPONSE,
                e.message
            )
        } catch (e: Exception) {
            // Any other failure, such as an IOException from execute(), is reported as ERROR_NET.
            throw TransitException(
                TransitErrorCode.ERROR_NET,
                e.message
            )
        }
    }

    /**
     * Posts the encrypted random value together with pathToBeEncrypted to the key-exchange path.
     * The payload is typed as Any, so a successful call still needs a non-null respData to return.
     */
    override fun submitEncryptedRandom(
        randomEncrypted: String,
        pathToBeEncrypted: String
    ): ApiCall<Any> {
        val wrapper = RequestWrapper(RequestConfig())
        wrapper.path = "/v2/security/exchange/key"
        // Both strings go in as given; this method does no encoding or encryption.
        wrapper.data = mapOf("randomEncryptedBase64" to randomEncrypted, "pathToBeEncrypted" to pathToBeEncrypted)

        val body = wrapper.body
            .ifBlank {
                HttpWrap.GSON.toJson(wrapper.data)
            }

        val request = Request.Builder()
            .connectTimeout(wrapper.connectTimeout)
            .readTimeout(wrapper.readTimeout)
            .headers(wrapper.headers)

        when (wrapper.method) {
            HttpMethod.GET -> {
                HttpUrl.Builder().url(wrapper.url).apply {
                    wrapper.data.forEach {
                        addQueryParameter(it.key, it.value.toString())
                    }
                }
            }
            HttpMethod.POST -> {
                request.url(wrapper.url)
                request.post(body)
            }
        }

        val builtRequest = request.build()
        try {
            val response = httpWrap.client.newCall(builtRequest).execute()

            if (response.isSuccessful) {
                // ExchangeKeyResponseType parses respData as Any, so Gson yields generic maps,
                // lists or primitives instead of a typed object.
                val result = HttpWrap.GSON.fromJson<TransitResponseWrapper<Any>>(
                    response.data, ExchangeKeyResponseType().type
                )
                if (result.isSuccess) {

                    // TransitNoParsed results are accepted without response data
                    return if (!(Any::class.java == TransitNoParsed::class.java
                                || result.respData == null)
                    ) {
                        ApiCall(response, result)
                    } else if (Any::class.java == TransitNoParsed::class.java) {
                        ApiCall(response, result)
                    } else {
                        // Reached when the server reports success but sends no respData.
                        throw TransitException(
                            TransitErrorCode.ERROR_RESPONSE,
                            ""
                        )
                    }

                } else {
                    throw TransitException(result.respCode, result.respMsg)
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
            throw TransitException(
                TransitErrorCode.ERROR_NET,
                e.message
            )
        }
    }

    /**
     * Runs fire-and-forget: it returns before the request completes, throws nothing for network or
     * server errors, and delivers results only through LogCallback.
     */
    override fun uploadLogs(logs: ArrayList<Log>) {
        val wrapper = RequestWrapper(RequestConfig())
        wrapper.path = "/v1/log/record"
        // Each Log is reduced to its getData() value, and the list is serialized as one JSON
        // array.
        val data = HttpWrap.GSON.toJson(logs.map { it.getData() })
        wrapper.body = data

        // Since the body was set just above, the data-map fallback does not apply; even an empty
        // list yields "[]", which is not blank.
        val body = wrapper.body
            .ifBlank {
                HttpWrap.GSON.toJson(wrapper.data)
            }

        val request = Request.Builder()
            .connectTimeout(wrapper.connectTimeout)
            .readTimeout(wrapper.readTimeout)
            .headers(wrapper.headers)

        when (wrapper.method) {
            HttpMethod.GET -> {
                HttpUrl.Builder().url(wrapper.url).apply {
                    wrapper.data.forEach {
                        addQueryParameter(it.key, it.value.toString())
                    }
                }
            }
            HttpMethod.POST -> {
                request.url(wrapper.url)
                request.post(body)
            }
        }

        // enqueue runs the call off the calling thread, and the wrapper receives the callbacks.
        httpWrap.client.newCall(
            request.build()
        ).enqueue(LogCallback(wrapper))
    }

    /**
     * Submits a base64 CSR and returns the server's SignedCert. Its error mapping matches the
     * other synchronous calls.
     */
    override fun requestSignedCert(csrBase64: String): ApiCall<SignedCert> {
        val wrapper = RequestWrapper(RequestConfig())
        wrapper.path = "/v2/security/cert/apply"
        // Here the CSR is the only field in the JSON body.
        wrapper.data = mapOf("csrBase64" to csrBase64)

        val body = wrapper.body
            .ifBlank {
                HttpWrap.GSON.toJson(wrapper.data)
            }

        val request = Request.Builder()
            .connectTimeout(wrapper.connectTimeout)
            .readTimeout(wrapper.readTimeout)
            .headers(wrapper.headers)

        when (wrapper.method) {
            HttpMethod.GET -> {
                HttpUrl.Builder().url(wrapper.url).apply {
                    wrapper.data.forEach {
                        addQueryParameter(it.key, it.value.toString())
                    }
                }
            }
            HttpMethod.POST -> {
                request.url(wrapper.url)
                request.post(body)
            }
        }

        val builtRequest = request.build()
        try {
            val response = httpWrap.client.newCall(builtRequest).execute()

            if (response.isSuccessful) {
                val result = HttpWrap.GSON.fromJson<TransitResponseWrapper<SignedCert>>(
                    response.data, SignedCertResponseType().type
                )
                if (result.isSuccess) {

                    // TransitNoParsed results are accepted without response data
                    return if (!(SignedCert::class.java == TransitNoParsed::class.java
                                || result.respData == null)
                    ) {
                        ApiCall(response, result)
                    } else if (SignedCert::class.java == TransitNoParsed::class.java) {
                        ApiCall(response, result)
                    } else {
                        // A success with no SignedCert payload is treated as a malformed response.
                        throw TransitException(
                            TransitErrorCode.ERROR_RESPONSE,
                            ""
                        )
                    }

                } else {
                    throw TransitException(result.respCode, result.respMsg)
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
            throw TransitException(
                TransitErrorCode.ERROR_NET,
                e.message
            )
        }
    }

    /**
     * Sends a base64 certificate and pathToBeEncrypted, and returns the ExchangeCert payload. It
     * blocks until the call completes.
     */
    override fun requestExchangeCert(
        certCMBase64: String,
        pathToBeEncrypted: String
    ): ApiCall<ExchangeCert> {
        val wrapper = RequestWrapper(RequestConfig())
        wrapper.path = "/v2/security/exchange/cert"
        // Keys must match the server's field names exactly, since the map is serialized as is.
        wrapper.data = mapOf("certCMBase64" to certCMBase64, "pathToBeEncrypted" to pathToBeEncrypted)

        val body = wrapper.body
            .ifBlank {
                HttpWrap.GSON.toJson(wrapper.data)
            }

        val request = Request.Builder()
            .connectTimeout(wrapper.connectTimeout)
            .readTimeout(wrapper.readTimeout)
            .headers(wrapper.headers)

        when (wrapper.method) {
            HttpMethod.GET -> {
                HttpUrl.Builder().url(wrapper.url).apply {
                    wrapper.data.forEach {
                        addQueryParameter(it.key, it.value.toString())
                    }
                }
            }
            HttpMethod.POST -> {
                request.url(wrapper.url)
                request.post(body)
            }
        }

        val builtRequest = request.build()
        try {
            val response = httpWrap.client.newCall(builtRequest).execute()

            if (response.isSuccessful) {
                val result = HttpWrap.GSON.fromJson<TransitResponseWrapper<ExchangeCert>>(
                    response.data, ExchangeCertResponseType().type
                )
                if (result.isSuccess) {

                    // TransitNoParsed results are accepted without response data
                    return if (!(ExchangeCert::class.java == TransitNoParsed::class.java
                                || result.respData == null)
                    ) {
                        ApiCall(response, result)
                    } else if (ExchangeCert::class.java == TransitNoParsed::class.java) {
                        ApiCall(response, result)
                    } else {
                        // Reached when the envelope succeeds but carries no ExchangeCert.
                        throw TransitException(
                            TransitErrorCode.ERROR_RESPONSE,
                            ""
                        )
                    }

                } else {
                    throw TransitException(result.respCode, result.respMsg)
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
            throw TransitException(
                TransitErrorCode.ERROR_NET,
                e.message
            )
        }
    }

    companion object {
        /**
         * Adapts the HTTP client's callback into the wrapper's onSuccess and onFailure. For each
         * response it calls exactly one of the two, and it applies the same HTTP-status, parse and
         * isSuccess checks as the synchronous methods.
         */
        internal class LogCallback(
            private val wrapper: RequestWrapper
        ) : Callback {
            /**
             * Transport failures become ERROR_NET, carrying the IOException's message.
             */
            override fun onFailure(exception: IOException) {
                wrapper.onFailure(
                    TransitException(
                        TransitErrorCode.ERROR_NET,
                        exception.message
                    )
                )
            }

            override fun onResponse(response: Response) {
                if (response.isSuccessful) {
                    // Parsing is wrapped locally because a callback cannot rethrow to the caller
                    // of uploadLogs.
                    val result = try {
                        HttpWrap.GSON.fromJson<TransitResponseWrapper<Any>>(
                            response.data, LogResponseType().type
                        )
                    } catch (e: JsonParseException) {
                        wrapper.onFailure(
                            TransitException(
                                TransitErrorCode.ERROR_RESPONSE
                            )
                        )
                        // Returns early, so a failed parse never reaches the isSuccess check and
                        // onFailure is reported only once.
                        return
                    }

                    // Unlike the synchronous methods, a successful envelope counts as success even
                    // when respData is null.
                    if (result.isSuccess) {
                        wrapper.onSuccess(ApiCall(response, result))
                    } else {
                        wrapper.onFailure(
                            TransitException(result.respCode, result.respMsg)
                        )
                    }
                } else {
                    // This message includes the reason phrase, e.g. "httpCode:500,Internal Server
                    // Error".
                    wrapper.onFailure(
                        TransitException(
                            TransitErrorCode.ERROR_NET,
                            "httpCode:${response.code},${response.message}"
                        )
                    )
                }
            }

            /**
             * Nested inside LogCallback and used only for parsing the log-upload response.
             */
            class LogResponseType : TypeToken<TransitResponseWrapper<Any>>()
        }

        /**
         * Each empty subclass fixes a full generic type for Gson; one exists per synchronous
         * endpoint.
         */
        internal class ExchangeCertResponseType : TypeToken<TransitResponseWrapper<ExchangeCert>>()
        internal class ExchangeKeyResponseType : TypeToken<TransitResponseWrapper<Any>>()
        internal class AppTokenResponseType : TypeToken<TransitResponseWrapper<AppToken>>()
        internal class SignedCertResponseType : TypeToken<TransitResponseWrapper<SignedCert>>()
    }
}
