/*
 * Gathers the account, card number and card medium, and turns them into a FeeRequest whose order
 * type depends on the medium. checkParams leaves validation to that FeeRequest and builds a new
 * one on each call.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCardMediaType
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.api.FeeRequest

/**
 * The fee of buying a travel product onto a card. The fee request checks the account; the order type follows the card's medium (physical unless set).
 */
class TransitPurchaseProductFeeRequest private constructor(val builder: Builder) : TransitRequest() {

    /**
     * DIGITAL gives PURCHASE_PRODUCT_DIGITAL. PHYSICAL, the default, gives
     * PURCHASE_PRODUCT_PHYSICAL, and so does a null medium, because the setter maps null to
     * PHYSICAL.
     */
    internal fun buildFeeRequest() = FeeRequest(
        builder.account,
        if (builder.cardMediaType == TransitCardMediaType.DIGITAL) TransitOrderType.PURCHASE_PRODUCT_DIGITAL
        else TransitOrderType.PURCHASE_PRODUCT_PHYSICAL
    ).apply {
        // The card number is set after construction, so FeeRequest gets it as a property rather
        // than a constructor argument.
        cardNumber = builder.cardNumber
    }

    override fun checkParams(): Boolean = buildFeeRequest().checkParams()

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

        fun build(): TransitPurchaseProductFeeRequest = TransitPurchaseProductFeeRequest(this)
    }
}
