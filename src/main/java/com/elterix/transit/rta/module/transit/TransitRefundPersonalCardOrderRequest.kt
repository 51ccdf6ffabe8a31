/*
 * Builds a refund order for a personal card from the builder's account, card number, reason and
 * transfer card number. The request holds on to its Builder, so checkParams, getHeader and getBody
 * all read the builder's fields at call time. getHeader and getBody each build a new
 * GenerateOrderRequest and pass on its headers or its JSON body. Neither of them validates, so a
 * blank account or card number is rejected only by checkParams.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.api.GenerateOrderRequest
import com.google.gson.Gson

/**
 * Refunds the personal card with this number, for the reason given, its balance to the card numbered in transferCardNumber if one is given.
 */
class TransitRefundPersonalCardOrderRequest private constructor(private val builder: Builder) : TransitRequest() {

    /**
     * This is read from the builder once, at build(); buildRequest reads builder.orderType on
     * every call, so the two differ if the builder is changed afterwards.
     */
    internal val orderType = builder.orderType

    /** The order as the backend's order call takes it; call checkParams first. */
    internal fun buildRequest() = GenerateOrderRequest(builder.account, builder.orderType, null).apply {
        cardInfo = GenerateOrderRequest.CardInfo(builder.cardNumber)
        // transferCardNumber and reason may both be null and are passed through unchanged; the
        // order's channel is null.
        refundInfo = GenerateOrderRequest.RefundInfo(builder.transferCardNumber, builder.reason)
    }

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
            builder.account.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
            // This is reached only when the account is filled: for example, account "a" with card
            // "" gives the card-number message.
            builder.cardNumber.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_card_number_blank)
            )
            else -> return true
        }
    }

    override fun getHeader(): Map<String, String> = buildRequest().getHeader()

    override fun getBody(gson: Gson): String = buildRequest().getBody(gson)

    class Builder {
        internal var account: String = ""
        internal var orderType: TransitOrderType = TransitOrderType.REFUND_PERSONAL_PHYSICAL
        internal var cardNumber: String = ""
        internal var reason: String? = null
        internal var transferCardNumber: String? = null

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        fun setOrderType(orderType: TransitOrderType?): Builder {
            // A null falls back to REFUND_PERSONAL_PHYSICAL, so an earlier setOrderType is
            // overwritten.
            this.orderType = orderType ?: TransitOrderType.REFUND_PERSONAL_PHYSICAL
            return this
        }

        fun setCardNumber(cardNumber: String?): Builder {
            this.cardNumber = cardNumber.orEmpty()
            return this
        }

        fun setReason(reason: String?): Builder {
            this.reason = reason
            return this
        }

        fun setTransferCardNumber(transferCardNumber: String?): Builder {
            this.transferCardNumber = transferCardNumber
            return this
        }

        fun build(): TransitRefundPersonalCardOrderRequest = TransitRefundPersonalCardOrderRequest(this)
    }
}
