package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.module.TransitBean

/**
 * The fees the backend quotes for issuing or renewing a card, in the smallest unit: the card fee,
 * the server fee, the surcharge and the amount first loaded onto the card. An order request copies
 * them into its card and top-up info.
 */
data class TransitCardFee(
    val cardFee: Int,
    val cardServerFee: Int,
    val cardSurcharge: Int,
    val initialAmount: Int
) : TransitBean
