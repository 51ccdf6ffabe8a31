package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** The cards that may be refunded. */
data class TransitRefundCardListResponse(val list: List<TransitPhysicalCard>?) : TransitBean
