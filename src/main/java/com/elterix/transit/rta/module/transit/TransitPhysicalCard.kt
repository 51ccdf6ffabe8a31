package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCardMediaType
import com.elterix.transit.rta.module.TransitBean

/**
 * A physical nol card as the backend describes it after an NFC read or a card query. balance is
 * in the smallest unit (the screens divide it by 100 to show AED); expiryDate is the backend's
 * date string; the two Desc fields are the backend's display texts.
 */
data class TransitPhysicalCard(
    val cardNumber: String?,
    val balance: Double,
    val expiryDate: String?,
    val cardStatusDesc: String?,
    val cardTypeDesc: String?,
    val cardMediaType: TransitCardMediaType?,
    val topupCardEligibility: TransitTopupCardEligibility?
) : TransitBean
