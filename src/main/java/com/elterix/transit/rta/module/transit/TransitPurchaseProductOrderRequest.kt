/*
 * Collects a travel-product purchase in a builder and maps it to a GenerateOrderRequest carrying
 * the account, order type, channel value, amount and card number. checkParams checks the account,
 * the card number and a positive amount on the builder. getHeader and getBody each rebuild the
 * GenerateOrderRequest from the builder's current values, while orderType is copied once when the
 * request is constructed.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.TransitPaymentChannel
import com.elterix.transit.rta.api.GenerateOrderRequest
import com.google.gson.Gson

/**
 * Buys a travel product onto the card with this number, for the amount (in fils).
 */
class TransitPurchaseProductOrderRequest private constructor(private val builder: Builder) : TransitRequest() {

    /**
     * Fixed at construction; changing the builder afterward affects the body but not this field.
     */
    internal val orderType = builder.orderType

    /** The order as the backend's order call takes it; call checkParams first. */
    internal fun builderGenerateOrderRequest() = GenerateOrderRequest(builder.account, builder.orderType, builder.channel.value).apply {
        // Amount and card info are set on the result after construction; the channel went in as
        // its value, not the enum.
        amount = builder.amount
        cardInfo = GenerateOrderRequest.CardInfo(builder.cardNumber)
    }

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
            builder.account.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
            builder.cardNumber.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_card_number_blank)
            )
            // Zero and negatives fail, including a null passed to setAmount, which becomes 0; an
            // amount of 1 passes.
            builder.amount <= 0 -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_amount_invalid)
            )
            else -> return true
        }
    }

    override fun getHeader(): Map<String, String> = builderGenerateOrderRequest().getHeader()

    override fun getBody(gson: Gson): String = builderGenerateOrderRequest().getBody(gson)

    class Builder {
        internal var account: String = ""
        internal var channel: TransitPaymentChannel = TransitPaymentChannel.E_PAY
        internal var orderType: TransitOrderType = TransitOrderType.PURCHASE_PRODUCT_PHYSICAL
        internal var cardNumber: String = ""
        internal var amount: Int = 0

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        // Null falls back to E_PAY, the builder's starting channel.
        fun setPaymentChannel(channel: TransitPaymentChannel?): Builder {
            this.channel = channel ?: TransitPaymentChannel.E_PAY
            return this
        }

        // Null falls back to PURCHASE_PRODUCT_PHYSICAL; unlike the fee request, the type here is
        // not derived from any card medium.
        fun setOrderType(orderType: TransitOrderType?): Builder {
            this.orderType = orderType ?: TransitOrderType.PURCHASE_PRODUCT_PHYSICAL
            return this
        }

        fun setCardNumber(cardNumber: String?): Builder {
            this.cardNumber = cardNumber.orEmpty()
            return this
        }

        fun setAmount(amount: Int?): Builder {
            this.amount = amount ?: 0
            return this
        }

        fun build(): TransitPurchaseProductOrderRequest = TransitPurchaseProductOrderRequest(this)
    }
}
