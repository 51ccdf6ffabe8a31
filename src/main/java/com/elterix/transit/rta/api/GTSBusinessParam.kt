/*
 * Mutable card, UID, order and transaction identifiers; the last two default empty.
 */
package com.elterix.transit.rta.api

import com.elterix.transit.rta.module.TransitBean

data class GTSBusinessParam(
    var cardNumber: String,
    var uid: String,
    var orderNumber: String = "",
    var transactionNo: String = ""
) : TransitBean
