package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean
import unnamed.TransitCardProgressDetail



/** The card applications in progress. */
data class TransitCardProgressListResponse(val list: List<TransitCardProgressDetail>?) : TransitBean
