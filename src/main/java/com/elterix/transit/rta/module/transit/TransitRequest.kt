package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean
import com.google.gson.Gson

/**
 * A request to the Transit backend. checkParams throws TransitException(ERROR_PARAMS) before anything
 * is sent; getBody is the JSON body (the whole object unless a request says otherwise) and getHeader
 * the extra headers the request carries.
 */
abstract class TransitRequest : TransitBean {
    abstract fun checkParams(): Boolean

    open fun getBody(gson: Gson): String = gson.toJson(this)

    open fun getHeader(): Map<String, String> = emptyMap()

    /** The headers as the clients read them (transitRequest.header). */
    val header: Map<String, String>
        @JvmName("headerMap") get() = getHeader()
}
