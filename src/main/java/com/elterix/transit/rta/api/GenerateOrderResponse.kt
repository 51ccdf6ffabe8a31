/*
 * Turns the raw generate-order reply into a response type chosen by order type. buildResponse
 * first calls checkResponse, which throws TransitException with ERROR_RESPONSE when the order
 * number is null or blank or the order type is null. It then copies the order number, the order
 * type and fields from PaymentInfo or RefundInfo into the matching Transit*OrderResponse. Most
 * order types take their channel and expiry from paymentInfo. The refund types take them from
 * refundInfo. A missing info block becomes null arguments rather than an error.
 */
package com.elterix.transit.rta.api

import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.TransitPaymentChannel
import com.elterix.transit.rta.TransitRefundChannel
import com.elterix.transit.rta.module.TransitBean
import com.elterix.transit.rta.module.transit.TransitApplyPersonalCardOrderResponse
import com.elterix.transit.rta.module.transit.TransitParkingCardOrderResponse
import com.elterix.transit.rta.module.transit.TransitPhysicalTopupOrderResponse
import com.elterix.transit.rta.module.transit.TransitPurchaseProductOrderResponse
import com.elterix.transit.rta.module.transit.TransitRefundCardOrderResponse
import com.elterix.transit.rta.module.transit.TransitRefundPersonalCardOrderResponse
import com.elterix.transit.rta.module.transit.TransitRegisterAnonymousCardOrderResponse
import com.elterix.transit.rta.module.transit.TransitRenewPersonalCardOrderResponse
import com.elterix.transit.rta.module.transit.TransitResponse
import com.elterix.transit.rta.module.transit.TransitRestoreCardOrderResponse

/**
 * Every field is nullable with a null default, so an incomplete reply still builds an instance;
 * buildResponse is where the required fields are enforced.
 */
data class GenerateOrderResponse(
    val orderNumber: String? = null,
    val orderType: TransitOrderType? = null,
    val paymentInfo: PaymentInfo? = null,
    val refundInfo: RefundInfo? = null,
) : TransitResponse() {

    /**
     * checkResponse must run first: it either throws or returns, and its Boolean result is only
     * the run receiver, so the branches below read this object's own properties.
     */
    fun buildResponse(): TransitResponse = checkResponse().run {
        // checkResponse has already rejected a null orderType, so the !! only unwraps it. The when
        // has no else branch, so every TransitOrderType value must have a branch here, and a new
        // constant needs one.
        when (orderType!!) {
            // In each of these payment-driven branches, a null paymentInfo passes null channel,
            // URL and expiry; for example, TOPUP_DIGITAL with no paymentInfo yields a
            // TransitPhysicalTopupOrderResponse carrying only the order number and type.
            TransitOrderType.TOPUP_PHYSICAL, TransitOrderType.TOPUP_DIGITAL ->
                TransitPhysicalTopupOrderResponse(
                    orderNumber,
                    paymentInfo?.paymentChannel,
                    paymentInfo?.paymentUrl,
                    paymentInfo?.expiryTime,
                    orderType
                )

            TransitOrderType.PURCHASE_PRODUCT_PHYSICAL, TransitOrderType.PURCHASE_PRODUCT_DIGITAL ->
                TransitPurchaseProductOrderResponse(
                    orderNumber,
                    paymentInfo?.paymentChannel,
                    paymentInfo?.paymentUrl,
                    paymentInfo?.expiryTime,
                    orderType
                )

            TransitOrderType.REGISTER_ANONYMOUS_PHYSICAL, TransitOrderType.REGISTER_ANONYMOUS_DIGITAL ->
                TransitRegisterAnonymousCardOrderResponse(
                    orderNumber,
                    paymentInfo?.paymentChannel,
                    paymentInfo?.paymentUrl,
                    paymentInfo?.expiryTime,
                    orderType
                )

            TransitOrderType.APPLY_PERSONAL_PHYSICAL, TransitOrderType.APPLY_PERSONAL_DIGITAL ->
                TransitApplyPersonalCardOrderResponse(
                    orderNumber,
                    paymentInfo?.paymentChannel,
                    paymentInfo?.paymentUrl,
                    paymentInfo?.expiryTime,
                    orderType
                )

            TransitOrderType.RENEWAL_PERSONAL_PHYSICAL, TransitOrderType.RENEWAL_PERSONAL_DIGITAL ->
                TransitRenewPersonalCardOrderResponse(
                    orderNumber,
                    paymentInfo?.paymentChannel,
                    paymentInfo?.paymentUrl,
                    paymentInfo?.expiryTime,
                    orderType
                )

            // Refund orders read only refundInfo, including refundData and its timestamp, which
            // can be null even when refundInfo is present.
            TransitOrderType.REFUND_PERSONAL_DIGITAL, TransitOrderType.REFUND_PERSONAL_PHYSICAL ->
                TransitRefundPersonalCardOrderResponse(
                    orderNumber,
                    refundInfo?.refundChannel,
                    refundInfo?.expiryTime,
                    orderType,
                    refundInfo?.refundData,
                    refundInfo?.refundDataTimestamp
                )

            // Parking passes no payment URL, only the channel and expiry from paymentInfo.
            TransitOrderType.PARKING_DIGITAL ->
                TransitParkingCardOrderResponse(
                    orderNumber,
                    paymentInfo?.paymentChannel,
                    paymentInfo?.expiryTime,
                    orderType
                )

            // The channel comes from paymentInfo; the expiry comes from paymentInfo and falls
            // back to refundInfo, so either one may be null on its own.
            TransitOrderType.RESTORE_DIGITAL ->
                TransitRestoreCardOrderResponse(
                    orderNumber,
                    paymentInfo?.paymentChannel,
                    paymentInfo?.expiryTime ?: refundInfo?.expiryTime,
                    orderType
                )

            // Same fields as the personal refund branch, built into the plain refund-card
            // response.
            TransitOrderType.REFUND_DIGITAL ->
                TransitRefundCardOrderResponse(
                    orderNumber,
                    refundInfo?.refundChannel,
                    refundInfo?.expiryTime,
                    orderType,
                    refundInfo?.refundData,
                    refundInfo?.refundDataTimestamp
                )
        }
    }

    /**
     * The return value is false whenever both checks pass; callers learn of failure only through
     * the thrown exception.
     */
    override fun checkResponse(): Boolean {
        if (orderNumber.isNullOrBlank()) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE)
        }
        if (orderType == null) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE)
        }
        return false
    }

    /**
     * All three fields are non-null Kotlin types, yet buildResponse still reads them through a
     * nullable paymentInfo.
     */
    data class PaymentInfo(
        val paymentChannel: TransitPaymentChannel,
        val paymentUrl: String,
        val expiryTime: String,
    ) : TransitBean

    /**
     * Only expiryTime and refundChannel are non-null here.
     */
    data class RefundInfo(
        val refundChannel: TransitRefundChannel,
        val refundData: String?,
        val refundDataTimestamp: String?,
        val expiryTime: String,
    ) : TransitBean
}
