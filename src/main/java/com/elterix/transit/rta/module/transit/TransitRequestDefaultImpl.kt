package com.elterix.transit.rta.module.transit

/**
 * The request of a call that takes no input: it has nothing to check and sends an empty object.
 */
class TransitRequestDefaultImpl : TransitRequest() {
    override fun checkParams(): Boolean = true
}
