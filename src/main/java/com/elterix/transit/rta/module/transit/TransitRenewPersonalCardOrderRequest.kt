/*
 * Builds an order for renewing a personal card and checks it. Callers set its values on a Builder
 * and call build(). The request keeps a reference to the builder itself, so buildFeeRequest() and
 * checkParams() read the builder's fields when they run. checkParams() throws on the first missing
 * or invalid value. buildFeeRequest() turns the builder's values into a GenerateOrderRequest and
 * replaces missing card number and fee parts with "" and 0.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.TransitPaymentChannel
import com.elterix.transit.rta.api.GenerateOrderRequest

class TransitRenewPersonalCardOrderRequest private constructor(private val builder: Builder) : TransitRequest() {

    /**
     * Read from the builder once, when the request is constructed, so a later setOrderType on the
     * same builder does not change this value.
     */
    internal val orderType = builder.orderType

    /**
     * Does not call checkParams itself. Missing values become defaults: a null cardNumber becomes
     * "", and a null cardFee gives 0 for the card fee, server fee, surcharge and top-up initial
     * amount. The payment channel is sent as its value property, not as the enum.
     */
    internal fun buildFeeRequest() = GenerateOrderRequest(builder.account, builder.orderType, builder.channel.value).apply {
        amount = builder.amount
        cardInfo = GenerateOrderRequest.CardInfo(
            builder.cardNumber ?: "",
            builder.cardFee?.cardFee ?: 0,
            builder.cardFee?.cardServerFee ?: 0,
            builder.cardFee?.cardSurcharge ?: 0
        )
        topupInfo = GenerateOrderRequest.TopupInfo(builder.cardFee?.initialAmount ?: 0)
        // Only the fourth profile field, referenceId, is filled; the first three are always null
        // here. referenceId is not checked in checkParams, so it may also be null.
        personProfile = GenerateOrderRequest.PersonProfile(null, null, null, builder.referenceId)
    }

    override fun checkParams(): Boolean {
        when {
            builder.account.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
            // Only null is rejected here; an empty or blank card number passes this check.
            builder.cardNumber == null -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_card_number_blank)
            )
            // setAmount(null) stores 0, so a missing amount fails here just as 0 or a negative
            // value does. For example, setAmount(null) leaves amount at 0, and 0 <= 0 throws.
            builder.amount <= 0 -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_amount_invalid)
            )
            builder.cardFee == null -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_card_fee_invalid)
            )
            else -> return true
        }
    }

    class Builder {
        internal var account: String = ""
        /**
         * Defaults apply when a setter is never called or gets null: payment channel E_PAY, order
         * type RENEWAL_PERSONAL_PHYSICAL.
         */
        internal var channel: TransitPaymentChannel = TransitPaymentChannel.E_PAY
        internal var orderType: TransitOrderType = TransitOrderType.RENEWAL_PERSONAL_PHYSICAL
        internal var amount: Int = 0
        internal var cardFee: TransitCardFee? = null
        internal var cardNumber: String? = null
        internal var referenceId: String? = null

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        fun setAmount(amount: Int?): Builder {
            this.amount = amount ?: 0
            return this
        }

        fun setCardFee(cardFee: TransitCardFee?): Builder {
            this.cardFee = cardFee
            return this
        }

        fun setCardNumber(cardNumber: String?): Builder {
            this.cardNumber = cardNumber
            return this
        }

        fun setOrderType(orderType: TransitOrderType?): Builder {
            this.orderType = orderType ?: TransitOrderType.RENEWAL_PERSONAL_PHYSICAL
            return this
        }

        fun setPaymentChannel(channel: TransitPaymentChannel?): Builder {
            this.channel = channel ?: TransitPaymentChannel.E_PAY
            return this
        }

        /**
         * Unlike the other setters, this one takes a non-null String. If it is never called,
         * referenceId stays null.
         */
        fun setRenewalPersonalCardReference(referenceId: String): Builder {
            this.referenceId = referenceId
            return this
        }

        fun build(): TransitRenewPersonalCardOrderRequest = TransitRenewPersonalCardOrderRequest(this)

    }
}
