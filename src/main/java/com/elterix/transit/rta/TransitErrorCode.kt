package com.elterix.transit.rta

/**
 * The SDK's own error codes in TransitException.err (a server failure carries the server's respCode instead).
 */
object TransitErrorCode {
    /** A request parameter is missing or invalid. */
    const val ERROR_PARAMS = "ERROR_PARAMS"
    /** The server's answer is missing, empty or unreadable. */
    const val ERROR_RESPONSE = "ERROR_RESPONSE"
    /** The request did not reach the server or came back with a failing HTTP status. */
    const val ERROR_NET = "ERROR_NET"
    /** A registered listener threw while being called. */
    const val ERROR_CALLED = "ERROR_CALLED"
    /** The device has no NFC. */
    const val ERROR_NFC_UNSUPPORTED = "ERROR_NFC_UNSUPPORTED"
    /** The card left the field while it was being read. */
    const val ERROR_NFC_DISCONNECT = "ERROR_NFC_DISCONNECT"
    /** The tag is not a card that the SDK can read. */
    const val ERROR_NFC_TAG_INVALID = "ERROR_NFC_TAG_INVALID"
}
