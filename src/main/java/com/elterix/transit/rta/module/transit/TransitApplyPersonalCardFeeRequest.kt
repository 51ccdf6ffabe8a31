/*
 * Collects an account and card media type and turns them into a fee request for a personal card
 * application. Callers fill a Builder, call buildRequest or build, then buildFeeRequest reads the
 * held builder's fields to pick the order type.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCardMediaType
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.api.FeeRequest

/**
 * Description : 申请实体卡、个人化卡费用请求
 */
class TransitApplyPersonalCardFeeRequest private constructor(builder: Builder): TransitRequest() {

    /**
     * Holds the Builder itself, so setter calls made on it after building change what
     * buildFeeRequest sends.
     */
    val builder = builder

    override fun checkParams(): Boolean {
        return true
    }

    // Digital media maps to the digital order type, anything else to the physical one
    @Throws(TransitException::class)
    internal fun buildFeeRequest(): FeeRequest {
        return FeeRequest(
            builder.account,
            if (builder.cardMediaType == TransitCardMediaType.DIGITAL) {
                TransitOrderType. APPLY_PERSONAL_DIGITAL
            } else {
                TransitOrderType.APPLY_PERSONAL_PHYSICAL
            }
        )
    }
    class Builder {

        internal var account = ""

        internal var cardMediaType : TransitCardMediaType = TransitCardMediaType.PHYSICAL

        fun setAccount(account: String?) : Builder {
            // A null account becomes an empty string and is passed to FeeRequest unchanged.
            this.account = account ?: ""
            return this
        }

        fun setCardMediaType(cardMediaType: TransitCardMediaType?) : Builder {
            // Null falls back to PHYSICAL, so the fee request uses APPLY_PERSONAL_PHYSICAL.
            this.cardMediaType = cardMediaType ?: TransitCardMediaType.PHYSICAL
            return this
        }

        fun buildRequest(): TransitApplyPersonalCardFeeRequest {
            return TransitApplyPersonalCardFeeRequest(this)
        }

        /**
         * Returns the same request as buildRequest, typed as Any, so callers must cast it.
         */
        fun build(): Any {
            return buildRequest()
        }
    }
}
