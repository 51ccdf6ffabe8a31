/*
 * Works out which fee request applies to registering an anonymous card and hands its parameter
 * check to that FeeRequest. Headers and body are not overridden, so they come from TransitRequest:
 * no extra headers, and the whole object as JSON.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCardMediaType
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.api.FeeRequest

/**
 * The fee of registering a new anonymous card. The fee request checks the account; the order type follows the card's medium (physical unless set).
 */
class TransitRegisterAnonymousCardFeeRequest private constructor(val builder: Builder) : TransitRequest() {

    /**
     * DIGITAL gives REGISTER_ANONYMOUS_DIGITAL; any other medium, PHYSICAL included (the default
     * when null is set), gives REGISTER_ANONYMOUS_PHYSICAL.
     */
    internal fun buildFeeRequest() = FeeRequest(
        builder.account,
        if (builder.cardMediaType == TransitCardMediaType.DIGITAL) TransitOrderType.REGISTER_ANONYMOUS_DIGITAL
        else TransitOrderType.REGISTER_ANONYMOUS_PHYSICAL
    )

    /**
     * A new FeeRequest is built for the check, so the result reflects the builder's fields at that
     * moment.
     */
    override fun checkParams(): Boolean = buildFeeRequest().checkParams()

    class Builder {
        internal var account: String = ""
        internal var cardMediaType: TransitCardMediaType = TransitCardMediaType.PHYSICAL

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        fun setCardMediaType(cardMediaType: TransitCardMediaType?): Builder {
            this.cardMediaType = cardMediaType ?: TransitCardMediaType.PHYSICAL
            return this
        }

        fun build(): TransitRegisterAnonymousCardFeeRequest = TransitRegisterAnonymousCardFeeRequest(this)
    }
}
