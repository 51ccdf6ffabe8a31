/*
 * Turns the builder's values into the backend's order call for a personal-card application.
 * checkParams rejects a blank account, a non-positive amount or a missing card fee. getHeader and
 * getBody each build a fresh GenerateOrderRequest from the builder. The request keeps the builder
 * itself, so every value but orderType is read at call time.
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
 * Orders a personal card for the application with this reference: its fees and the first top-up come from the fee the backend quoted.
 */
class TransitApplyPersonalCardOrderRequest private constructor(private val builder: Builder) : TransitRequest() {

    /**
     * Read once when build() runs, unlike the other values, so calling setOrderType on the builder
     * afterwards changes the header and body but not this field.
     */
    internal val orderType = builder.orderType

    /** The order as the backend's order call takes it; call checkParams first. */
    internal fun builderGenerateOrderRequest() = GenerateOrderRequest(builder.account, builder.orderType, builder.channel.value).apply {
        amount = builder.amount
        // A null cardFee gives zeros here; checkParams rejects that case first, so zeros reach the
        // backend only if checkParams is skipped.
        cardInfo = GenerateOrderRequest.CardInfo("", builder.cardFee?.cardFee ?: 0, builder.cardFee?.cardServerFee ?: 0, builder.cardFee?.cardSurcharge ?: 0)
        // The first top-up is the quoted initialAmount, not the amount set on the builder.
        topupInfo = GenerateOrderRequest.TopupInfo(builder.cardFee?.initialAmount ?: 0)
        personProfile = GenerateOrderRequest.PersonProfile(null, null, null, builder.referenceId)
    }

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
            builder.account.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
            // setAmount(null) stores 0, so it fails here, as does any negative value.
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

    /**
     * Header and body come from separate GenerateOrderRequest instances built from the same
     * builder values, so they agree unless the builder changes between the two calls.
     */
    override fun getHeader(): Map<String, String> = builderGenerateOrderRequest().getHeader()

    override fun getBody(gson: Gson): String = builderGenerateOrderRequest().getBody(gson)

    class Builder {
        internal var account: String = ""
        internal var channel: TransitPaymentChannel = TransitPaymentChannel.E_PAY
        internal var orderType: TransitOrderType = TransitOrderType.APPLY_PERSONAL_PHYSICAL
        internal var amount: Int = 0
        internal var cardFee: TransitCardFee? = null
        internal var referenceId: String? = null

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        fun setPaymentChannel(channel: TransitPaymentChannel?): Builder {
            // Null falls back to E_PAY, the same default the field starts with.
            this.channel = channel ?: TransitPaymentChannel.E_PAY
            return this
        }

        fun setOrderType(orderType: TransitOrderType?): Builder {
            this.orderType = orderType ?: TransitOrderType.APPLY_PERSONAL_PHYSICAL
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

        fun setReferenceId(referenceId: String?): Builder {
            this.referenceId = referenceId
            return this
        }

        fun build(): TransitApplyPersonalCardOrderRequest = TransitApplyPersonalCardOrderRequest(this)
    }
}
