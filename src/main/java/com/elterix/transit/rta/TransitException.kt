package com.elterix.transit.rta

/**
 * A failed SDK call, handed to TransitCallback.onFail: err is one of TransitErrorCode's codes or the
 * server's respCode, msg the text that goes with it.
 */
class TransitException(val err: String?, val msg: String? = null) : Exception(msg) {

    override fun toString(): String = "TransitException(err=$err, msg=$msg)"
}
