package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/** The fee the server quotes for registering an anonymous card. */
data class TransitRegisterAnonymousCardFee(val fee: TransitCardFee?) : TransitBean
