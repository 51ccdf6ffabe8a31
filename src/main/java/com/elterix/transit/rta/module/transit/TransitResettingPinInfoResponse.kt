package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** What the server holds for resetting a card's PIN: the card and the mobile number the code goes to. */
data class TransitResettingPinInfoResponse(val cardNumber: String?, val mobileNumber: String?) : TransitBean
