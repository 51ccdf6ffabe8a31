/*
 * Carries the account and order number for a personal card application info request. Callers fill
 * a Builder, then build; checkParams rejects blank values and getHeader puts the account in a
 * header.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * 个性化卡申请个人信息接口
 */
class TransitApplicationPersonalCardInfoRequest private constructor(builder: Builder) :
    TransitRequest() {
    /**
     * 用户标识
     */
    internal val account: String =
        builder.account

    /**
     * 交易 id
     */
    internal val orderNumber: String =
        builder.orderNumber

    /**
     * Never returns false: a blank value throws ERROR_PARAMS instead, and account is checked
     * first, so a request blank in both reports only the account message.
     */
    override fun checkParams(): Boolean {
        if (account.isBlank()) {
            throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
        }
        if (orderNumber.isBlank()) {
            throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_order_number_blank)
            )
        }
        return true
    }

    override fun getHeader(): Map<String, String> = mapOf("x-snbps-account-id" to account)

    class Builder {
        internal var account: String = ""

        internal var orderNumber: String = ""

        // A null account becomes an empty string, which checkParams later rejects as blank.
        fun setAccount(account: String?) = apply { this.account = account ?: "" }

        fun setOrderNumber(orderNumber: String?) = apply { this.orderNumber =orderNumber ?: "" }

        fun build(): TransitApplicationPersonalCardInfoRequest =
            TransitApplicationPersonalCardInfoRequest(this)
    }
}
