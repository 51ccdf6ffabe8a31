package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** A picture the server holds, as its URL. */
data class TransitPictureResponse(val url: String?) : TransitBean
