/*
 * Declares the transit service calls, each returning an ApiCall typed to its response. Most take a
 * shared TransitRequest. fetchConfig and checkServiceStatus take nothing, while sendGtsCommands
 * and fetchPicture take their own request types. Each response type has a matching TypeToken class
 * in this package that wraps it in TransitResponseWrapper, so a new call here needs its response
 * type to have such a token as well.
 */
package unnamed

import com.elterix.transit.rta.api.GTSCommandsRequest
import com.elterix.transit.rta.api.GTSCommandsResponse
import com.elterix.transit.rta.module.transit.TransitApplicationPersonalCardInfoResponse
import com.elterix.transit.rta.module.transit.TransitApplyPersonalCardFeeResponse
import com.elterix.transit.rta.module.transit.TransitCardProgressListResponse
import com.elterix.transit.rta.module.transit.TransitDigitalCard
import com.elterix.transit.rta.module.transit.TransitGetAccountCardListResponse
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
 * Keeps the exact generic types in JVM signatures instead of wildcard types.
 */
@JvmSuppressWildcards
interface TransitApi {
    /**
     * TransitResultData has no import, so it lives in this package rather than module.transit.
     */
    fun fetchConfig(): ApiCall<TransitResultData>

    /**
     * The only call taking a GTSCommandsRequest instead of the shared TransitRequest.
     */
    fun sendGtsCommands(request: GTSCommandsRequest): ApiCall<GTSCommandsResponse>

    fun fetchPicture(request: TransitPictureRequest): ApiCall<TransitPictureResponse>

    fun queryRefundCardList(request: TransitRequest): ApiCall<TransitRefundCardListResponse>

    /**
     * ApiCall<Any> leaves the payload untyped, so callers can inspect it only generically.
     */
    fun checkServiceStatus(): ApiCall<Any>

    fun uploadImage(request: TransitRequest): ApiCall<TransitUploadImageResponse>

    fun queryDigitalCard(request: TransitRequest): ApiCall<TransitDigitalCard>

    fun queryCardProgress(request: TransitRequest): ApiCall<TransitCardProgressListResponse>

    fun queryResettingPinInfo(request: TransitRequest): ApiCall<TransitResettingPinInfoResponse>

    /**
     * Submit and query calls for renewal info return different response classes, so the two can't
     * share a parser type.
     */
    fun submitRenewalCardInfo(request: TransitRequest): ApiCall<TransitSubmitRenewalPersonalCardInfoResponse>

    fun queryRenewalCardInfo(request: TransitRequest): ApiCall<TransitRenewalPersonalCardInfoResponse>

    fun queryApplicationCardInfo(request: TransitRequest): ApiCall<TransitApplicationPersonalCardInfoResponse>

    fun queryPhysicalCard(request: TransitRequest): ApiCall<TransitPhysicalCard>

    /**
     * activateCard, suspendCard and unlockCard all return an untyped payload.
     */
    fun activateCard(request: TransitRequest): ApiCall<Any>

    fun suspendCard(request: TransitRequest): ApiCall<Any>

    /**
     * Pairs with queryApplicationCardInfo the same way the renewal submit and query calls pair.
     */
    fun submitApplicationCardInfo(request: TransitRequest): ApiCall<TransitSubmitApplicationPersonalCardInfoResponse>

    fun unlockCard(request: TransitRequest): ApiCall<Any>

    fun queryAccountCardList(request: TransitRequest): ApiCall<TransitGetAccountCardListResponse>

    fun queryPurchaseProductFee(request: TransitRequest): ApiCall<TransitPurchaseProductFeeResponse>

    fun queryTopupFee(request: TransitRequest): ApiCall<TransitTopupFee>

    /**
     * TransitCardInfo, like TransitResultData, comes from this package rather than module.transit.
     */
    fun queryTransitInfo(request: TransitRequest): ApiCall<TransitCardInfo>

    fun queryRenewalCardFee(request: TransitRequest): ApiCall<TransitRenewalPersonalCardFeeResponse>

    fun queryApplyCardFee(request: TransitRequest): ApiCall<TransitApplyPersonalCardFeeResponse>

    /**
     * Returns TransitRegisterAnonymousCardFee, whose name lacks the Response suffix that the other
     * fee calls use.
     */
    fun queryRegisterAnonymousCardFee(request: TransitRequest): ApiCall<TransitRegisterAnonymousCardFee>
}
