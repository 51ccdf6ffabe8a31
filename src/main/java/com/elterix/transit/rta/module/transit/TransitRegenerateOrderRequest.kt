/*
 * Builds the order call that asks again for payment of an existing order, named by its order
 * number, over a payment channel. The request keeps its Builder, so the account, channel, type and
 * number are read whenever checkParams, getHeader or getBody runs. getHeader and getBody each
 * build a fresh GenerateOrderRequest and forward its headers or body without validating. A blank
 * account or order number is stopped only in checkParams.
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
 * Asks again for payment of an order that was not paid in time, by its number.
 */
class TransitRegenerateOrderRequest private constructor(private val builder: Builder) : TransitRequest() {

    internal val orderType = builder.orderType

    /** The order as the backend's order call takes it; call checkParams first. */
    internal fun buildRequest() = GenerateOrderRequest(builder.account, builder.orderType, builder.channel.value).apply {
        // Only the order number goes in here; the channel's value was passed to the constructor,
        // and it is E_PAY when none was set.
        orderInfo = GenerateOrderRequest.OrderInfo(builder.orderNumber)
    }

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
            builder.account.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
            // This is checked after the account. The channel and order type need no check, because
            // the builder never holds null for them.
            builder.orderNumber.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_order_number_blank)
            )
            else -> return true
        }
    }

    override fun getHeader(): Map<String, String> = buildRequest().getHeader()

    override fun getBody(gson: Gson): String = buildRequest().getBody(gson)

    class Builder {
        internal var account: String = ""
        internal var channel: TransitPaymentChannel = TransitPaymentChannel.E_PAY
        internal var orderType: TransitOrderType = TransitOrderType.TOPUP_PHYSICAL
        internal var orderNumber: String = ""

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        fun setPaymentChannel(channel: TransitPaymentChannel?): Builder {
            this.channel = channel ?: TransitPaymentChannel.E_PAY
            return this
        }

        fun setOrderType(orderType: TransitOrderType?): Builder {
            // TOPUP_PHYSICAL is the type whenever none, or null, is given, so regenerating any
            // other kind of order needs an explicit type.
            this.orderType = orderType ?: TransitOrderType.TOPUP_PHYSICAL
            return this
        }

        fun setOrderNumber(orderNumber: String?): Builder {
            this.orderNumber = orderNumber.orEmpty()
            return this
        }

        fun build(): TransitRegenerateOrderRequest = TransitRegenerateOrderRequest(this)
    }
}
