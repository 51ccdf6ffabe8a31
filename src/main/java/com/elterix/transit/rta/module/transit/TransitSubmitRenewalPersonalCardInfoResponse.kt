package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** The server's answer to a submitted personal card renewal: the progress it opened. */
data class TransitSubmitRenewalPersonalCardInfoResponse(val progressId: String?) : TransitBean
