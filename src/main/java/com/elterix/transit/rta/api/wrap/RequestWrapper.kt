package com.elterix.transit.rta.api.wrap

import com.elterix.logan.Logan
import com.elterix.transit.rta.TransitException
import unnamed.HttpRequestSpec
import unnamed.ResponseWrap

/**
 * The request a client is building: it starts from the given spec (its method, timeouts and default headers) and
 * takes the path, headers, body and query data the call sets. A call sent without waiting for its answer (the
 * log upload) reports the outcome through onSuccess/onFailure, to the SDK's logger.
 */
class RequestWrapper(private val request: HttpRequestSpec) : HttpRequestSpec by request {

    /** The path the call goes to (the order client sets it under this name). */
    var urlParam: String
        get() = url
        set(value) {
            url = value
        }

    /** The path the call goes to (the auth/cert client sets it under this name). */
    var path: String
        get() = url
        set(value) {
            url = value
        }

    fun onSuccess(result: ResponseWrap<*>) {
        Logan.debug("$url answered ${result.transitBean.respCode}")
    }

    fun onFailure(exception: TransitException) {
        Logan.error("$url failed: ${exception.err} ${exception.msg}")
    }
}
