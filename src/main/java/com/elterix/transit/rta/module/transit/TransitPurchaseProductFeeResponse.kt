package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** The fee the server quotes for purchasing a travel pass. */
data class TransitPurchaseProductFeeResponse(val fee: TransitCardFee?) : TransitBean
