package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** The fee the server quotes for applying for a personal card. */
data class TransitApplyPersonalCardFeeResponse(val fee: TransitCardFee?) : TransitBean
