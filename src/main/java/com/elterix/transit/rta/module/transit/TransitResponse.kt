package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/**
 * A reply of the Transit backend. checkResponse throws TransitException(ERROR_RESPONSE) when the
 * reply lacks what its caller needs; the SDK calls it before handing the reply on.
 */
abstract class TransitResponse : TransitBean {
    abstract fun checkResponse(): Boolean
}
