package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** A digital card of the account. */
data class TransitDigitalCard(val cardNumber: String?, val balance: Int?, val expiryDate: String?) : TransitBean
