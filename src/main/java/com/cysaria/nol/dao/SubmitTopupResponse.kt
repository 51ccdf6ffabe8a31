package com.cysaria.nol.dao

/**
 * The error fields default to null, and url and sptrn default to empty. Callers must check both.
 */
data class SubmitTopupResponse(
    /**
     * Url is the target payment url.
     */
    var url: String? = "",

    /**
     * The payment submission transaction number
     */
    var sptrn: String? = "",
    /**
     * The payment amount
     */
    var amount: Int? = null,
    var errorCode: String? = null,
    var errorDescription: String? = null
)
