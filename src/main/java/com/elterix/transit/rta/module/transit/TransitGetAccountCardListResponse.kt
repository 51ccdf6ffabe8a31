package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** The cards linked to the account. */
data class TransitGetAccountCardListResponse(val list: List<TransitPhysicalCard>?) : TransitBean
