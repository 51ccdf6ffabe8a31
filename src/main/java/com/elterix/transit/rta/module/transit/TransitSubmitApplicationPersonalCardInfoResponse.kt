package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** The server's answer to a submitted personal card application: the progress it opened. */
data class TransitSubmitApplicationPersonalCardInfoResponse(val progressId: String?) : TransitBean
