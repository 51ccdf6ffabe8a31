/*
 * Builds a fee query for renewing a personal card. The query carries the account, the card number
 * and an order type chosen from the card media type. Values come from a Builder whose setters turn
 * null into "" or PHYSICAL.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCardMediaType
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.api.FeeRequest

class TransitRenewalPersonalCardFeeRequest private constructor(val builder: Builder) : TransitRequest() {

    /**
     * Only DIGITAL maps to RENEWAL_PERSONAL_DIGITAL. Every other media type, including the default
     * PHYSICAL, maps to RENEWAL_PERSONAL_PHYSICAL.
     */
    internal fun buildFeeRequest() = FeeRequest(
        builder.account,
        if (builder.cardMediaType == TransitCardMediaType.DIGITAL) TransitOrderType.RENEWAL_PERSONAL_DIGITAL
        else TransitOrderType.RENEWAL_PERSONAL_PHYSICAL
    ).apply {
        cardNumber = builder.cardNumber
    }

    /**
     * Performs no checks, so a blank account or card number still passes. Such values go into
     * buildFeeRequest() as "".
     */
    override fun checkParams(): Boolean = true

    class Builder {
        internal var account: String = ""
        internal var cardNumber: String = ""
        internal var cardMediaType: TransitCardMediaType = TransitCardMediaType.PHYSICAL

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        fun setCardMediaType(cardMediaType: TransitCardMediaType?): Builder {
            this.cardMediaType = cardMediaType ?: TransitCardMediaType.PHYSICAL
            return this
        }

        fun setCardNumber(cardNumber: String?): Builder {
            this.cardNumber = cardNumber.orEmpty()
            return this
        }

        fun build(): TransitRenewalPersonalCardFeeRequest = TransitRenewalPersonalCardFeeRequest(this)

    }
}
