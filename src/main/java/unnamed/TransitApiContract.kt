/*
 * Lists every backend call the SDK makes. Each method returns its ApiCall (the same type as
 * ResponseWrap) directly, with no callback. Most calls take the shared TransitRequest base type,
 * so the concrete request decides the header and body sent. GTS commands, picture fetches and the
 * two order calls take their own request types, and the personal configuration and card settings
 * take no argument. Calls typed Any hand back the answer with no specific model.
 */
package unnamed

import com.elterix.transit.rta.api.GTSCommandsRequest
import com.elterix.transit.rta.api.GTSCommandsResponse
import com.elterix.transit.rta.api.GenerateOrderRequest
import com.elterix.transit.rta.api.GenerateOrderResponse
import com.elterix.transit.rta.api.StatusResponse
import com.elterix.transit.rta.module.transit.TransitApplicationPersonalCardInfoResponse
import com.elterix.transit.rta.module.transit.TransitApplyPersonalCardFeeResponse
import com.elterix.transit.rta.module.transit.TransitCardProgressListResponse
import com.elterix.transit.rta.module.transit.TransitDigitalCard
import com.elterix.transit.rta.module.transit.TransitGetAccountCardListResponse
import com.elterix.transit.rta.module.transit.TransitOrderDetail
import com.elterix.transit.rta.module.transit.TransitOrderListResponse
import com.elterix.transit.rta.module.transit.TransitPhysicalCard
import com.elterix.transit.rta.module.transit.TransitPictureRequest
import com.elterix.transit.rta.module.transit.TransitPictureResponse
import com.elterix.transit.rta.module.transit.TransitPurchaseProductFeeResponse
import com.elterix.transit.rta.module.transit.TransitRefundCardListResponse
import com.elterix.transit.rta.module.transit.TransitRegisterAnonymousCardFee
import com.elterix.transit.rta.module.transit.TransitRenewalPersonalCardFeeResponse
import com.elterix.transit.rta.module.transit.TransitRenewalPersonalCardInfoResponse
import com.elterix.transit.rta.module.transit.TransitRequest
import com.elterix.transit.rta.module.transit.TransitResettingPinInfoResponse
import com.elterix.transit.rta.module.transit.TransitSubmitApplicationPersonalCardInfoResponse
import com.elterix.transit.rta.module.transit.TransitSubmitRenewalPersonalCardInfoResponse
import com.elterix.transit.rta.module.transit.TransitTopupFee
import com.elterix.transit.rta.module.transit.TransitUploadImageResponse

/**
 * The Transit backend as the SDK calls it: card and account calls, and order calls. CombinedTransitApi answers it
 * with the card client and the order client.
 */
interface TransitApiContract {
    /**
     * Takes the GTSCommandsRequest itself, not a TransitRequest.
     */
    fun sendGtsCommands(request: GTSCommandsRequest): ApiCall<GTSCommandsResponse>

    fun getRegisterAnonymousCardFee(request: TransitRequest): ApiCall<TransitRegisterAnonymousCardFee>

    fun getRenewalPersonalCardFee(request: TransitRequest): ApiCall<TransitRenewalPersonalCardFeeResponse>

    fun getApplyPersonalCardFee(request: TransitRequest): ApiCall<TransitApplyPersonalCardFeeResponse>

    /**
     * TransitTopupFeeRequest is one TransitRequest this call can take. Its answer wraps the quoted
     * TransitCardFee.
     */
    fun getTopupFee(request: TransitRequest): ApiCall<TransitTopupFee>

    fun getRefundCardList(request: TransitRequest): ApiCall<TransitRefundCardListResponse>

    /**
     * Takes no request. The answer type is also named TransitResultData.
     */
    fun getPersonalConfiguration(): ApiCall<TransitApplyPersonalConfiguration>

    fun getAccountCardList(request: TransitRequest): ApiCall<TransitGetAccountCardListResponse>

    /**
     * Takes no request, and the answer is untyped.
     */
    fun getCardSettings(): ApiCall<Any>

    fun getApplicationPersonalCardInfo(request: TransitRequest): ApiCall<TransitApplicationPersonalCardInfoResponse>

    fun getRenewalPersonalCardInfo(request: TransitRequest): ApiCall<TransitRenewalPersonalCardInfoResponse>

    fun getResettingPinInfo(request: TransitRequest): ApiCall<TransitResettingPinInfoResponse>

    fun getDigitalCard(request: TransitRequest): ApiCall<TransitDigitalCard>

    fun getPhysicalCard(request: TransitRequest): ApiCall<TransitPhysicalCard>

    fun submitApplicationPersonalCardInfo(request: TransitRequest): ApiCall<TransitSubmitApplicationPersonalCardInfoResponse>

    fun submitRenewalPersonalCardInfo(request: TransitRequest): ApiCall<TransitSubmitRenewalPersonalCardInfoResponse>

    fun getPurchaseProductFee(request: TransitRequest): ApiCall<TransitPurchaseProductFeeResponse>

    /**
     * The card, account and order action calls share one shape: the request passed decides the
     * action, and the answer is untyped.
     */
    fun performCardAction(request: TransitRequest): ApiCall<Any>

    fun performAccountAction(request: TransitRequest): ApiCall<Any>

    fun performOrderAction(request: TransitRequest): ApiCall<Any>

    /**
     * The answer type is also named TransitCardInfo.
     */
    fun getCardProgressDetail(request: TransitRequest): ApiCall<TransitCardProgressDetail>

    fun getCardProgressList(request: TransitRequest): ApiCall<TransitCardProgressListResponse>

    fun uploadImage(request: TransitRequest): ApiCall<TransitUploadImageResponse>

    /**
     * Takes TransitPictureRequest specifically rather than the base type.
     */
    fun getPicture(request: TransitPictureRequest): ApiCall<TransitPictureResponse>

    fun getOrderDetail(request: TransitRequest): ApiCall<TransitOrderDetail>

    fun getOrderList(request: TransitRequest): ApiCall<TransitOrderListResponse>

    /**
     * The status comes back as StatusResponse, not as a full order detail.
     */
    fun getOrderStatus(request: TransitRequest): ApiCall<StatusResponse>

    /**
     * Takes a GenerateOrderRequest directly, such as the one
     * TransitTopupOrderRequest.builderGenerateOrderRequest returns.
     */
    fun createOrder(request: GenerateOrderRequest): ApiCall<GenerateOrderResponse>

    /**
     * Same request and answer types as createOrder.
     */
    fun placeOrder(request: GenerateOrderRequest): ApiCall<GenerateOrderResponse>
}
