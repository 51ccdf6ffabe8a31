package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** A page of orders. */
data class TransitOrderListResponse(val list: List<TransitOrderDetail>?) : TransitBean
