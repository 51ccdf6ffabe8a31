package com.elterix.transit.rta.api.wrap

import unnamed.HttpRequestSpec

/**
 * The request a client is building: it starts from the given spec (its method, timeouts and default headers) and
 * takes the path, headers, body and query data the call sets.
 */
class RequestWrapper(private val request: HttpRequestSpec) : HttpRequestSpec by request {

    /** The path the call goes to (the order client sets it under this name). */
    var urlParam: String
        get() = url
        set(value) {
            url = value
        }
}
