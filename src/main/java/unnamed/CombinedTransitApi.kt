/*
 * Implements TransitApiContract by forwarding each call to one of two delegates: card and account
 * operations go to the TransitApi, and order queries and creation go to the OrderApi. No method
 * adds logic; each returns the delegate's ApiCall unchanged, so when and how the request runs is
 * left to the caller. Contract names often differ from the delegate's, and several generic action
 * names map to specific card operations, so a change to either interface must keep this mapping.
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
 * Both delegates are public vals, so callers can bypass the contract and call them directly.
 */
class CombinedTransitApi(
    val card: TransitApi,
    val order: OrderApi
): TransitApiContract {
    /**
     * GTS command traffic goes through the card delegate, not the order one.
     */
    override fun sendGtsCommands(request: GTSCommandsRequest): ApiCall<GTSCommandsResponse> {
        return card.sendGtsCommands(request)
    }

    // Card
    override fun getRegisterAnonymousCardFee(request: TransitRequest): ApiCall<TransitRegisterAnonymousCardFee> {
        // Fee and info getters from here map onto the card delegate's query-prefixed methods of
        // matching purpose.
        return card.queryRegisterAnonymousCardFee(request)
    }

    override fun getRenewalPersonalCardFee(request: TransitRequest): ApiCall<TransitRenewalPersonalCardFeeResponse> {
        return card.queryRenewalCardFee(request)
    }

    override fun getApplyPersonalCardFee(request: TransitRequest): ApiCall<TransitApplyPersonalCardFeeResponse> {
        return card.queryApplyCardFee(request)
    }

    override fun getTopupFee(request: TransitRequest): ApiCall<TransitTopupFee> {
        return card.queryTopupFee(request)
    }

    override fun getRefundCardList(request: TransitRequest): ApiCall<TransitRefundCardListResponse> {
        return card.queryRefundCardList(request)
    }

    /**
     * Takes no request; the delegate's fetchConfig supplies the personal-card configuration model.
     */
    override fun getPersonalConfiguration(): ApiCall<TransitApplyPersonalConfiguration> {
        return card.fetchConfig()
    }

    override fun getAccountCardList(request: TransitRequest): ApiCall<TransitGetAccountCardListResponse> {
        return card.queryAccountCardList(request)
    }

    /**
     * Card settings are answered by the card service status check, with an untyped Any result.
     */
    override fun getCardSettings(): ApiCall<Any> {
        return card.checkServiceStatus()
    }

    override fun getApplicationPersonalCardInfo(request: TransitRequest): ApiCall<TransitApplicationPersonalCardInfoResponse> {
        return card.queryApplicationCardInfo(request)
    }

    override fun getRenewalPersonalCardInfo(request: TransitRequest): ApiCall<TransitRenewalPersonalCardInfoResponse> {
        return card.queryRenewalCardInfo(request)
    }

    override fun getResettingPinInfo(request: TransitRequest): ApiCall<TransitResettingPinInfoResponse> {
        return card.queryResettingPinInfo(request)
    }

    override fun getDigitalCard(request: TransitRequest): ApiCall<TransitDigitalCard> {
        return card.queryDigitalCard(request)
    }

    override fun getPhysicalCard(request: TransitRequest): ApiCall<TransitPhysicalCard> {
        return card.queryPhysicalCard(request)
    }

    /**
     * Submissions forward to submit-prefixed card methods whose names drop the Personal part.
     */
    override fun submitApplicationPersonalCardInfo(request: TransitRequest): ApiCall<TransitSubmitApplicationPersonalCardInfoResponse> {
        return card.submitApplicationCardInfo(request)
    }

    override fun submitRenewalPersonalCardInfo(request: TransitRequest): ApiCall<TransitSubmitRenewalPersonalCardInfoResponse> {
        return card.submitRenewalCardInfo(request)
    }

    override fun getPurchaseProductFee(request: TransitRequest): ApiCall<TransitPurchaseProductFeeResponse> {
        return card.queryPurchaseProductFee(request)
    }

    /**
     * The generic card action is bound to card activation only.
     */
    override fun performCardAction(request: TransitRequest): ApiCall<Any> {
        return card.activateCard(request)
    }

    /**
     * The account action is bound to unlocking a card on the card delegate.
     */
    override fun performAccountAction(request: TransitRequest): ApiCall<Any> {
        return card.unlockCard(request)
    }

    /**
     * Despite the order prefix, this action goes to the card delegate and suspends a card; the
     * order delegate is not involved.
     */
    override fun performOrderAction(request: TransitRequest): ApiCall<Any> {
        return card.suspendCard(request)
    }

    /**
     * Progress detail comes from queryTransitInfo, typed as TransitCardProgressDetail.
     */
    override fun getCardProgressDetail(request: TransitRequest): ApiCall<TransitCardProgressDetail> {
        return card.queryTransitInfo(request)
    }

    override fun getCardProgressList(request: TransitRequest): ApiCall<TransitCardProgressListResponse> {
        return card.queryCardProgress(request)
    }

    /**
     * Upload takes a plain TransitRequest, while getPicture below needs a TransitPictureRequest.
     */
    override fun uploadImage(request: TransitRequest): ApiCall<TransitUploadImageResponse> {
        return card.uploadImage(request)
    }

    override fun getPicture(request: TransitPictureRequest): ApiCall<TransitPictureResponse> {
        return card.fetchPicture(request)
    }

    // Order
    override fun getOrderDetail(request: TransitRequest): ApiCall<TransitOrderDetail> {
        // From here on, every method forwards to the order delegate.
        return order.queryOrderDetail(request)
    }

    override fun getOrderList(request: TransitRequest): ApiCall<TransitOrderListResponse> {
        return order.queryOrderList(request)
    }

    override fun getOrderStatus(request: TransitRequest): ApiCall<StatusResponse> {
        return order.queryOrderStatus(request)
    }

    /**
     * createOrder and placeOrder share request and response types but hit different delegate
     * methods: plain creation here, payment order creation in placeOrder.
     */
    override fun createOrder(request: GenerateOrderRequest): ApiCall<GenerateOrderResponse> {
        return order.createOrder(request)
    }

    override fun placeOrder(request: GenerateOrderRequest): ApiCall<GenerateOrderResponse> {
        return order.createPaymentOrder(request)
    }
}
