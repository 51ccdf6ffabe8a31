package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** The holder's details the server keeps for renewing a personal card. */
data class TransitRenewalPersonalCardInfoResponse(val personalInfo: PersonalInfo?) : TransitBean
