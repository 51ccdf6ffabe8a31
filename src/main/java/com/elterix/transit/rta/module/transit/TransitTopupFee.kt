package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** The fee the server quotes for a top-up. */
data class TransitTopupFee(val fee: TransitCardFee?) : TransitBean
