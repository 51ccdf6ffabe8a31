/*
 * Exposes the transit card operations as one class in which most operations have two overloads: a
 * blocking one that checks a request, sends it through Apis.transitApi() or drives a card through
 * NfcHelper, and returns the result, and a callback one that wraps the request in a task for the
 * CharlesDispatcher. Most blocking overloads follow one path: a null request becomes a
 * TransitException with ERROR_PARAMS, then checkParams() runs, then the call runs, then the result
 * is cast to the expected type and checkResponse() runs on it when it is a TransitResponse. Any
 * TransitException on that path is wrapped in an ErrorLog holding the request body, uploaded
 * through Apis.logApi(), and rethrown unchanged. NFC foreground dispatch, tag lookup, NFC status
 * and the tag listener pass straight to the NfcHelper singleton, which keeps that state between
 * calls.
 */
package com.elterix.transit.rta.module.transit

import android.app.Activity
import android.content.Intent
import android.nfc.Tag

import com.elterix.charles.CharlesDispatcher
import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitNfcStatus
import com.elterix.transit.rta.api.Apis
import com.elterix.transit.rta.api.ErrorLog
import com.elterix.transit.rta.api.GenerateOrderResponse
import com.elterix.transit.rta.api.LogBusinessType
import com.elterix.transit.rta.api.StatusResponse
import com.elterix.transit.rta.module.TransitBean
import com.elterix.transit.rta.nfc.NfcHelper

import unnamed.HttpWrap
import unnamed.TransitApplyPersonalConfiguration
import unnamed.TransitCardProgressDetail

/**
 * Declares no fields, so the state behind these calls sits in the singletons it reaches (Apis,
 * NfcHelper, CharlesDispatcher, Transit.context). Every callback overload except the picture one
 * hands this same instance to its task.
 */
class TransitInstance : TransitBean {

    /**
     * Reads the order's status through getOrderStatus and returns it as the outcome of the cancel
     * request. A missing status becomes false rather than an error.
     */
    fun cancelOrder(request: TransitCancelOrderRequest?): Boolean {
        try {
            // A null request is turned into a TransitException inside the try, so even this case
            // reaches the handler below and gets logged. Its message comes from the
            // Transit.context string resources.
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                // checkParams() runs before any network work, so a request it rejects never
                // reaches the server.
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getOrderStatus(request)
            // If result() yields null, the !! on the next line throws NullPointerException. A
            // result of another type fails the cast with ClassCastException. The handler below
            // catches neither, so both propagate without an uploaded log.
            val transitStatusResponse = networkCall.execute().result() as StatusResponse?
            val data = transitStatusResponse!!.status ?: false
            (data as? TransitResponse)?.checkResponse()
            // The result comes from status ?: false. For example, a response whose status field is
            // null returns false, and one with status true returns true.
            return data
        } catch (e: TransitException) {
            // request?.getBody(...) gives a null body when the request itself was null. In that
            // case the log carries the exception but no request data.
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            // A failure while uploading the log is swallowed on purpose, so the caller always sees
            // the original TransitException and not an error from the logging path.
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            // Rethrowing e keeps the original error code and message for the caller, or for the
            // task that forwards it to a callback.
            throw e
        }
    }

    /**
     * Sends the request through performOrderAction and reports only whether the call succeeded. No
     * response body is read.
     */
    fun deleteCardProgress(request: TransitDeleteCardProgressRequest?): Boolean {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().performOrderAction(request)
            // isSuccess() supplies the Boolean result directly. A call that completes but reports
            // failure therefore returns false instead of throwing.
            val data = networkCall.execute().isSuccess()
            (data as? TransitResponse)?.checkResponse()
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Passes the activity to the NfcHelper singleton, which undoes the foreground registration
     * made by enableForegroundDispatch for that activity.
     */
    fun disableForegroundDispatch(activity: Activity) {
        NfcHelper.getInstance().disableForeground(activity)
    }

    /**
     * requestCode defaults to 0, so callers that do not care about it can pass only the activity.
     * The value is forwarded unchanged to NfcHelper.
     */
    fun enableForegroundDispatch(activity: Activity, requestCode: Int = 0) {
        NfcHelper.getInstance().enableForeground(activity, requestCode)
    }

    /**
     * Creates a top-up order and returns a TransitTopupOrderResponse built from the generic order
     * reply. Unlike most calls here, it never returns null: it either returns a response or
     * throws.
     */
    fun generateOrder(request: TransitTopupOrderRequest?): TransitTopupOrderResponse {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            // The createOrder(...) value is read with result() and cast to GenerateOrderResponse?.
            // On the next line, a null value fails the !! with NullPointerException, and a null
            // buildResponse() is turned into a TransitException with ERROR_RESPONSE, which is
            // logged.
            val generateOrderResponse = Apis.transitApi().createOrder(request.builderGenerateOrderRequest()).result() as GenerateOrderResponse?
            val data = generateOrderResponse!!.buildResponse() ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE, Transit.context.getString(R.string.transit_sdk_error_response_null))
            // Checks the generic order response before it is narrowed, so an error reported by the
            // server surfaces as a TransitException before the cast below is tried.
            data.checkResponse()

            // The cast expects the physical top-up subtype. Any other subtype throws
            // ClassCastException, which is not a TransitException and skips the error log.
            val physicalData = data as TransitPhysicalTopupOrderResponse
            // Copies orderNumber, paymentChannel, paymentUrl, expiryTime and orderType, in that
            // order, into a new TransitTopupOrderResponse. The caller gets this type rather than
            // the physical subtype.
            val extendData = TransitTopupOrderResponse(physicalData.orderNumber, physicalData.paymentChannel, physicalData.paymentUrl, physicalData.expiryTime, physicalData.orderType)
            // The copied response is checked again, so a problem found in the copied fields is
            // reported through the same logged-exception path.
            extendData.checkResponse()
            return extendData
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Fetches the digital card linked to an account. The overload taking
     * TransitGetAccountPhysicalCardRequest returns the physical card instead. A bare null literal
     * matches both overloads, so the argument needs an explicit type.
     */
    fun getAccountCardDetail(request: TransitGetAccountDigitalCardRequest?): TransitDigitalCard? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            // The request is converted with builderGetAccountCardDetailRequest() before it is
            // sent, rather than being passed as is.
            val networkCall = Apis.transitApi().getDigitalCard(request.builderGetAccountCardDetailRequest())
            val data = networkCall.execute().result() as TransitDigitalCard?
            (data as? TransitResponse)?.checkResponse()
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Returns the account's card list, or null when result() yields null. The explicit is-check
     * does the same job as the safe-cast form used elsewhere: checkResponse() is skipped for null.
     */
    fun getAccountCardList(request: TransitGetAccountCardListRequest?): TransitGetAccountCardListResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            // builderGetAccountCardListRequest() turns the request into the form
            // getAccountCardList expects.
            val networkCall = Apis.transitApi().getAccountCardList(request.builderGetAccountCardListRequest())
            val data = networkCall.execute().result() as TransitGetAccountCardListResponse?
            if (data is TransitResponse) {
                data.checkResponse()
            }
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Fetches the information needed to apply for a personal card. The request object itself is
     * passed to the API without a builder step.
     */
    fun getApplicationPersonalCardInfo(request: TransitApplicationPersonalCardInfoRequest?): TransitApplicationPersonalCardInfoResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getApplicationPersonalCardInfo(request)
            val data = networkCall.execute().result() as TransitApplicationPersonalCardInfoResponse?
            if (data is TransitResponse) {
                data.checkResponse()
            }
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Takes no request because the configuration endpoint needs none. A TransitRequestDefaultImpl
     * is still built so that checkParams() runs and the error log has a body to attach.
     */
    fun getApplyPersonalCardConfiguration(): TransitApplyPersonalConfiguration? {
        val request: TransitRequest = TransitRequestDefaultImpl()
        try {
            request.checkParams()
            // The default request is not passed to getPersonalConfiguration(); it serves only for
            // checking and for logging.
            val networkCall = Apis.transitApi().getPersonalConfiguration()
            val data = networkCall.execute().result() as TransitApplyPersonalConfiguration?
            (data as? TransitResponse)?.checkResponse()
            return data
        } catch (e: TransitException) {
            // request is never null here, so getBody is called without the safe call used
            // elsewhere.
            val log = ErrorLog(LogBusinessType.OTHERS, e, request.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Asks for the fee to apply for a personal card. buildFeeRequest() turns the request into the
     * fee call's form.
     */
    fun getApplyPersonalCardFee(request: TransitApplyPersonalCardFeeRequest?): TransitApplyPersonalCardFeeResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getApplyPersonalCardFee(request.buildFeeRequest())
            // The fee result is read with result() straight from the value getApplyPersonalCardFee
            // returns, with no execute() step. The other fee methods below read their results the
            // same way.
            val data = networkCall.result() as TransitApplyPersonalCardFeeResponse?
            (data as? TransitResponse)?.checkResponse()
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Reads the NFC Tag from an intent, usually one delivered through foreground dispatch. The
     * intent may be null, and what comes back then is decided by NfcHelper.
     */
    fun getAvailableTag(intent: Intent?): Tag? {
        return NfcHelper.getInstance().getTagFromIntent(intent)
    }

    /**
     * Fetches the detail of one card progress record through buildRequest().
     * TransitCardProgressDetail comes from the unnamed package, like the apply configuration type.
     */
    fun getCardProgressDetail(request: TransitGetCardProgressDetailRequest?): TransitCardProgressDetail? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getCardProgressDetail(request.buildRequest())
            val data = networkCall.execute().result() as TransitCardProgressDetail?
            (data as? TransitResponse)?.checkResponse()
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Lists card progress records. The request is sent as is, and a null result is returned to the
     * caller unchecked.
     */
    fun getCardProgressList(request: TransitCardProgressListRequest?): TransitCardProgressListResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getCardProgressList(request)
            val data = networkCall.execute().result() as TransitCardProgressListResponse?
            if (data is TransitResponse) {
                data.checkResponse()
            }
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Reports NFC availability as a TransitNfcStatus from NfcHelper. No request is checked and
     * nothing is logged on failure.
     */
    fun getNfcStatus(): TransitNfcStatus {
        return NfcHelper.getInstance().getNfcStatus()
    }

    /**
     * Fetches one order's detail by passing the request straight to getOrderDetail, then runs
     * checkResponse() when the result is a TransitResponse.
     */
    fun getOrderDetail(request: TransitOrderDetailRequest?): TransitOrderDetail? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getOrderDetail(request)
            val data = networkCall.execute().result() as TransitOrderDetail?
            (data as? TransitResponse)?.checkResponse()
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Lists orders, following the same check, call, cast and response-check steps as the list
     * methods above.
     */
    fun getOrderList(request: TransitOrderListRequest?): TransitOrderListResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getOrderList(request)
            val data = networkCall.execute().result() as TransitOrderListResponse?
            if (data is TransitResponse) {
                data.checkResponse()
            }
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Reads the physical card from the NFC tag locally through NfcHelper, with no transit API
     * call. A TransitException from the read is still logged remotely like a network failure.
     */
    fun getPhysicalCard(request: TransitGetPhysicalCardRequest?): TransitPhysicalCard? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            // request.tag and request.account go to readCardFromTag. checkParams() above is the
            // only guard on those values before the card is touched.
            val physicalCard = NfcHelper.getInstance().readCardFromTag(request.tag, request.account)
            (physicalCard as? TransitResponse)?.checkResponse()
            return physicalCard
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * The request parameter is non-nullable, so the compiler rejects null and the ERROR_PARAMS
     * branch is not needed. The error log always has a request body.
     */
    fun getPicture(request: TransitPictureRequest): TransitPictureResponse? {
        try {
            request.checkParams()
            val networkCall = Apis.transitApi().getPicture(request)
            val data = networkCall.execute().result() as TransitPictureResponse?
            if (data is TransitResponse) {
                data.checkResponse()
            }
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Looks up the fee for a travel pass purchase. The public name says travel pass, while the
     * types and the API method say product fee.
     */
    fun getPurchaseTravelPassFee(request: TransitPurchaseProductFeeRequest?): TransitPurchaseProductFeeResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            // Like the other fee calls, the result is read with result() directly and then
            // response-checked when it is a TransitResponse.
            val networkCall = Apis.transitApi().getPurchaseProductFee(request.buildFeeRequest())
            val feeResponse = networkCall.result() as TransitPurchaseProductFeeResponse?
            if (feeResponse is TransitResponse) {
                feeResponse.checkResponse()
            }
            return feeResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Lists cards that can be refunded. The result is cast to TransitRefundCardListResponse? and
     * returned even when null.
     */
    fun getRefundCardList(request: TransitRefundCardListRequest?): TransitRefundCardListResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getRefundCardList(request)
            val feeResponse = networkCall.execute().result() as TransitRefundCardListResponse?
            if (feeResponse is TransitResponse) {
                feeResponse.checkResponse()
            }
            return feeResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Looks up the fee to register an anonymous card, reading result() from the value
     * getRegisterAnonymousCardFee returns.
     */
    fun getRegisterAnonymousCardFee(request: TransitRegisterAnonymousCardFeeRequest?): TransitRegisterAnonymousCardFee? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getRegisterAnonymousCardFee(request.buildFeeRequest())
            val feeResponse = networkCall.result() as TransitRegisterAnonymousCardFee?
            (feeResponse as? TransitResponse)?.checkResponse()
            return feeResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Looks up the renewal fee for a personal card, using buildFeeRequest() to shape the outgoing
     * request.
     */
    fun getRenewalPersonalCardFee(request: TransitRenewalPersonalCardFeeRequest?): TransitRenewalPersonalCardFeeResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getRenewalPersonalCardFee(request.buildFeeRequest())
            val feeResponse = networkCall.result() as TransitRenewalPersonalCardFeeResponse?
            (feeResponse as? TransitResponse)?.checkResponse()
            return feeResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Fetches the information needed to renew a personal card. The request object goes to the API
     * unchanged.
     */
    fun getRenewalPersonalCardInfo(request: TransitRenewalPersonalCardInfoRequest?): TransitRenewalPersonalCardInfoResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getRenewalPersonalCardInfo(request)
            val data = networkCall.execute().result() as TransitRenewalPersonalCardInfoResponse?
            if (data is TransitResponse) {
                data.checkResponse()
            }
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Fetches the information needed before a PIN reset. resetPin below performs the reset itself.
     */
    fun getResettingPinInfo(request: TransitResettingPinInfoRequest?): TransitResettingPinInfoResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getResettingPinInfo(request)
            val data = networkCall.execute().result() as TransitResettingPinInfoResponse?
            if (data is TransitResponse) {
                data.checkResponse()
            }
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Looks up the top-up fee. Calling it before generateOrder with a top-up request lets the
     * amount be shown first, but neither method requires that order.
     */
    fun getTopupFee(request: TransitTopupFeeRequest?): TransitTopupFee? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().getTopupFee(request.buildFeeRequest())
            val feeResponse = networkCall.result() as TransitTopupFee?
            (feeResponse as? TransitResponse)?.checkResponse()
            return feeResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Links a card to the account through performAccountAction. Success is whatever isSuccess()
     * reports.
     */
    fun linkCardToAccount(request: TransitLinkCardRequest?): Boolean {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().performAccountAction(request)
            val data = networkCall.execute().isSuccess()
            (data as? TransitResponse)?.checkResponse()
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Creates a payment order again for an existing request, using placeOrder instead of the
     * createOrder used by the generateOrder overloads.
     */
    fun regenerateOrder(request: TransitRegenerateOrderRequest?): TransitPaymentOrderResponse {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().placeOrder(request.buildRequest())
            // A null result() fails the !! on the next line with NullPointerException, and a null
            // buildResponse() becomes a TransitException with ERROR_RESPONSE.
            val generateOrderResponse = networkCall.result() as GenerateOrderResponse?
            val data = generateOrderResponse!!.buildResponse() ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE, Transit.context.getString(R.string.transit_sdk_error_response_null))
            data.checkResponse()

            // Narrows the response to TransitPaymentOrderResponse. A different subtype throws
            // ClassCastException, which bypasses the logging handler.
            val paymentData = data as TransitPaymentOrderResponse
            paymentData.checkResponse()
            return paymentData
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Registers an anonymous physical card by running the NFC card sequence for the given order.
     * The order number normally comes from the matching generateOrder overload.
     */
    fun registerAnonymousPhysicalCard(request: TransitRegisterAnonymousPhysicalRequest?): Boolean {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            // readAndRunCommon gets the tag, the account and the order number. Any
            // TransitException it throws is logged and rethrown by the handler below.
            NfcHelper.getInstance().readAndRunCommon(request.tag, request.account, request.orderNumber)
            val data = true
            (data as? TransitResponse)?.checkResponse()
            // true is returned only when readAndRunCommon completed without throwing. Failures
            // never produce false; they surface as exceptions.
            return true
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Stores one callback in the NfcHelper singleton to be told about tag discovery. How a second
     * registration combines with the first is decided by NfcHelper.
     */
    fun registerTagDiscoverListener(callback: TransitCallback<Boolean>) {
        NfcHelper.getInstance().setCallback(callback)
    }

    /**
     * Clears the tag discovery callback held by NfcHelper. Pair it with
     * registerTagDiscoverListener so a callback does not outlive its screen.
     */
    fun removeTagDiscoverListener() {
        NfcHelper.getInstance().clearCallback()
    }

    /**
     * Resets the card PIN through performCardAction. Call, execute() and isSuccess() are chained
     * on one line, and the Boolean that comes back is returned.
     */
    fun resetPin(request: TransitResetPinRequest?): Boolean {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val data = Apis.transitApi().performCardAction(request).execute().isSuccess()
            (data as? TransitResponse)?.checkResponse()
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Submits a personal card application. buildSubmitRequest() turns the request into the
     * submission body before it is sent.
     */
    fun submitApplicationPersonalCardInfo(request: TransitSubmitApplicationPersonalCardInfoRequest?): TransitSubmitApplicationPersonalCardInfoResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().submitApplicationPersonalCardInfo(request.buildSubmitRequest())
            val data = networkCall.execute().result() as TransitSubmitApplicationPersonalCardInfoResponse?
            if (data is TransitResponse) {
                data.checkResponse()
            }
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Submits a personal card renewal, following the same build, send, cast and check steps as the
     * application submission above.
     */
    fun submitRenewalPersonalCardInfo(request: TransitSubmitRenewalPersonalCardInfoRequest?): TransitSubmitRenewalPersonalCardInfoResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().submitRenewalPersonalCardInfo(request.buildSubmitRequest())
            val data = networkCall.execute().result() as TransitSubmitRenewalPersonalCardInfoResponse?
            if (data is TransitResponse) {
                data.checkResponse()
            }
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Tops up a physical card over NFC with the same readAndRunCommon sequence as anonymous
     * registration. The order number ties the card write to a top-up order created earlier.
     */
    fun topupPhysicalCard(request: TransitTopupPhysicalRequest?): Boolean {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            NfcHelper.getInstance().readAndRunCommon(request.tag, request.account, request.orderNumber)
            val data = true
            (data as? TransitResponse)?.checkResponse()
            // As with registration, the result is always true. Any failure in the card sequence is
            // reported as a thrown exception instead.
            return true
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Uploads an image by passing the request straight to uploadImage. The response is cast to
     * TransitUploadImageResponse? and checked when present.
     */
    fun uploadImage(request: TransitUploadImageRequest?): TransitUploadImageResponse? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().uploadImage(request)
            val data = networkCall.execute().result() as TransitUploadImageResponse?
            if (data is TransitResponse) {
                data.checkResponse()
            }
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * The callback overloads from here on return at once and leave the work to a task on the
     * CharlesDispatcher. This is the only one that does not give the task this instance.
     */
    fun getPicture(request: TransitPictureRequest, callback: TransitCallback<TransitPictureResponse>) {
        CharlesDispatcher.getDispatcher().execute(PictureTask(callback, request))
    }

    /**
     * The task gets this instance and no request, matching the no-argument blocking overload.
     */
    fun getApplyPersonalCardConfiguration(callback: TransitCallback<TransitApplyPersonalConfiguration>) {
        CharlesDispatcher.getDispatcher().execute(ApplyPersonalCardConfigurationTask(callback, this))
    }

    /**
     * The parameter type picks the digital card task. The physical card request further down goes
     * to AccountCardDetailTask.
     */
    fun getAccountCardDetail(request: TransitGetAccountDigitalCardRequest?, callback: TransitCallback<TransitDigitalCard>) {
        CharlesDispatcher.getDispatcher().execute(GetAccountDigitalCardTask(callback, this, request))
    }

    /**
     * Hands the card list request and this instance to AccountCardListTask. A null request is
     * passed on unchanged rather than rejected here.
     */
    fun getAccountCardList(request: TransitGetAccountCardListRequest?, callback: TransitCallback<TransitGetAccountCardListResponse>) {
        CharlesDispatcher.getDispatcher().execute(AccountCardListTask(callback, this, request))
    }

    /**
     * Gives ApplicationPersonalCardInfoTask the callback, this instance and the request, in that
     * argument order, as in the other task constructors.
     */
    fun getApplicationPersonalCardInfo(request: TransitApplicationPersonalCardInfoRequest?, callback: TransitCallback<TransitApplicationPersonalCardInfoResponse>) {
        CharlesDispatcher.getDispatcher().execute(ApplicationPersonalCardInfoTask(callback, this, request))
    }

    /**
     * Runs the personal card fee lookup on the dispatcher. The callback is typed to the same
     * response type the blocking overload returns.
     */
    fun getApplyPersonalCardFee(request: TransitApplyPersonalCardFeeRequest?, callback: TransitCallback<TransitApplyPersonalCardFeeResponse>) {
        CharlesDispatcher.getDispatcher().execute(ApplyPersonalCardFeeTask(callback, this, request))
    }

    /**
     * Queues CardProgressDetailTask. The callback is typed to the unnamed-package
     * TransitCardProgressDetail.
     */
    fun getCardProgressDetail(request: TransitGetCardProgressDetailRequest?, callback: TransitCallback<TransitCardProgressDetail>) {
        CharlesDispatcher.getDispatcher().execute(CardProgressDetailTask(callback, this, request))
    }

    fun getCardProgressList(request: TransitCardProgressListRequest?, callback: TransitCallback<TransitCardProgressListResponse>) {
        CharlesDispatcher.getDispatcher().execute(CardProgressListTask(callback, this, request))
    }

    fun getOrderDetail(request: TransitOrderDetailRequest?, callback: TransitCallback<TransitOrderDetail>) {
        CharlesDispatcher.getDispatcher().execute(OrderDetailTask(callback, this, request))
    }

    fun getOrderList(request: TransitOrderListRequest?, callback: TransitCallback<TransitOrderListResponse>) {
        CharlesDispatcher.getDispatcher().execute(OrderListTask(callback, this, request))
    }

    /**
     * Queues the NFC card read on the dispatcher, so the tag is read off the caller's thread when
     * the dispatcher runs its tasks on another thread.
     */
    fun getPhysicalCard(request: TransitGetPhysicalCardRequest?, callback: TransitCallback<TransitPhysicalCard>) {
        CharlesDispatcher.getDispatcher().execute(PhysicalCardTask(callback, this, request))
    }

    fun getPurchaseTravelPassFee(request: TransitPurchaseProductFeeRequest?, callback: TransitCallback<TransitPurchaseProductFeeResponse>) {
        CharlesDispatcher.getDispatcher().execute(PurchaseProductFeeTask(callback, this, request))
    }

    fun getRefundCardList(request: TransitRefundCardListRequest?, callback: TransitCallback<TransitRefundCardListResponse>) {
        CharlesDispatcher.getDispatcher().execute(RefundCardListTask(callback, this, request))
    }

    fun getRegisterAnonymousCardFee(request: TransitRegisterAnonymousCardFeeRequest?, callback: TransitCallback<TransitRegisterAnonymousCardFee>) {
        CharlesDispatcher.getDispatcher().execute(RegisterAnonymousCardFeeTask(callback, this, request))
    }

    fun getRenewalPersonalCardFee(request: TransitRenewalPersonalCardFeeRequest?, callback: TransitCallback<TransitRenewalPersonalCardFeeResponse>) {
        CharlesDispatcher.getDispatcher().execute(RenewalPersonalCardFeeTask(callback, this, request))
    }

    fun getRenewalPersonalCardInfo(request: TransitRenewalPersonalCardInfoRequest?, callback: TransitCallback<TransitRenewalPersonalCardInfoResponse>) {
        CharlesDispatcher.getDispatcher().execute(RenewalPersonalCardInfoTask(callback, this, request))
    }

    fun getResettingPinInfo(request: TransitResettingPinInfoRequest?, callback: TransitCallback<TransitResettingPinInfoResponse>) {
        CharlesDispatcher.getDispatcher().execute(ResettingPinInfoTask(callback, this, request))
    }

    /**
     * Queues the top-up fee lookup in TopupFeeTask.
     */
    fun getTopupFee(request: TransitTopupFeeRequest?, callback: TransitCallback<TransitTopupFee>) {
        CharlesDispatcher.getDispatcher().execute(TopupFeeTask(callback, this, request))
    }

    fun submitApplicationPersonalCardInfo(request: TransitSubmitApplicationPersonalCardInfoRequest?, callback: TransitCallback<TransitSubmitApplicationPersonalCardInfoResponse>) {
        CharlesDispatcher.getDispatcher().execute(SubmitApplicationPersonalCardInfoTask(callback, this, request))
    }

    fun submitRenewalPersonalCardInfo(request: TransitSubmitRenewalPersonalCardInfoRequest?, callback: TransitCallback<TransitSubmitRenewalPersonalCardInfoResponse>) {
        CharlesDispatcher.getDispatcher().execute(SubmitRenewalPersonalCardInfoTask(callback, this, request))
    }

    fun uploadImage(request: TransitUploadImageRequest?, callback: TransitCallback<TransitUploadImageResponse>) {
        CharlesDispatcher.getDispatcher().execute(UploadImageTask(callback, this, request))
    }

    /**
     * The Boolean callback matches the blocking cancelOrder, which reports the order status.
     */
    fun cancelOrder(request: TransitCancelOrderRequest?, callback: TransitCallback<Boolean>) {
        CharlesDispatcher.getDispatcher().execute(CancelOrderTask(callback, this, request))
    }

    fun deleteCardProgress(request: TransitDeleteCardProgressRequest?, callback: TransitCallback<Boolean>) {
        CharlesDispatcher.getDispatcher().execute(DeleteCardProgressTask(callback, this, request))
    }

    /**
     * Fetches the physical card linked to an account. Overload resolution picks this method or the
     * digital one by the request's static type.
     */
    fun getAccountCardDetail(request: TransitGetAccountPhysicalCardRequest?): TransitPhysicalCard? {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            // Goes to the getPhysicalCard API endpoint. The blocking getPhysicalCard method above
            // instead reads the card from an NFC tag.
            val networkCall = Apis.transitApi().getPhysicalCard(request.builderGetAccountCardDetailRequest())
            val data = networkCall.execute().result() as TransitPhysicalCard?
            (data as? TransitResponse)?.checkResponse()
            return data
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Queues LinkCardTask. The callback gets the same Boolean the blocking overload returns.
     */
    fun linkCardToAccount(request: TransitLinkCardRequest?, callback: TransitCallback<Boolean>) {
        CharlesDispatcher.getDispatcher().execute(LinkCardTask(callback, this, request))
    }

    /**
     * Queues the NFC registration sequence. The tag in the request must still be reachable when
     * the task runs.
     */
    fun registerAnonymousPhysicalCard(request: TransitRegisterAnonymousPhysicalRequest?, callback: TransitCallback<Boolean>) {
        CharlesDispatcher.getDispatcher().execute(RegisterAnonymousPhysicalTask(callback, this, request))
    }

    fun resetPin(request: TransitResetPinRequest?, callback: TransitCallback<Boolean>) {
        CharlesDispatcher.getDispatcher().execute(ResetPinTask(callback, this, request))
    }

    fun topupPhysicalCard(request: TransitTopupPhysicalRequest?, callback: TransitCallback<Boolean>) {
        CharlesDispatcher.getDispatcher().execute(TopupPhysicalCardTask(callback, this, request))
    }

    /**
     * Unlike the other callback overloads, this one takes a non-nullable request, so a null never
     * reaches RegenerateOrderTask.
     */
    fun regenerateOrder(request: TransitRegenerateOrderRequest, callback: TransitCallback<TransitPaymentOrderResponse>) {
        CharlesDispatcher.getDispatcher().execute(RegenerateOrderTask(callback, this, request))
    }

    /**
     * The request type selects TopupOrderTask among the generateOrder overloads. Each order
     * request type has its own task class.
     */
    fun generateOrder(request: TransitTopupOrderRequest?, callback: TransitCallback<TransitTopupOrderResponse>) {
        CharlesDispatcher.getDispatcher().execute(TopupOrderTask(callback, this, request))
    }

    /**
     * Creates the order for registering an anonymous card. The order number in the response is
     * what registerAnonymousPhysicalCard later sends to the card.
     */
    fun generateOrder(request: TransitRegisterAnonymousCardOrderRequest?): TransitRegisterAnonymousCardOrderResponse {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().createOrder(request.builderGenerateOrderRequest())
            // result() is read from the createOrder value without an execute() step, unlike the
            // top-up overload at the start of this group.
            val generateOrderResponse = networkCall.result() as GenerateOrderResponse?
            val response = generateOrderResponse!!.buildResponse() ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE, Transit.context.getString(R.string.transit_sdk_error_response_null))
            response.checkResponse()
            // Narrows the generic reply to TransitRegisterAnonymousCardOrderResponse. A mismatched
            // subtype raises ClassCastException outside the logging handler.
            val orderResponse = response as TransitRegisterAnonymousCardOrderResponse
            orderResponse.checkResponse()
            return orderResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Queues AccountCardDetailTask for the physical card request.
     */
    fun getAccountCardDetail(request: TransitGetAccountPhysicalCardRequest?, callback: TransitCallback<TransitPhysicalCard>) {
        CharlesDispatcher.getDispatcher().execute(AccountCardDetailTask(callback, this, request))
    }

    /**
     * Queues RegisterAnonymousCardOrderTask. The overload is chosen by
     * TransitRegisterAnonymousCardOrderRequest.
     */
    fun generateOrder(request: TransitRegisterAnonymousCardOrderRequest?, callback: TransitCallback<TransitRegisterAnonymousCardOrderResponse>) {
        CharlesDispatcher.getDispatcher().execute(RegisterAnonymousCardOrderTask(callback, this, request))
    }

    /**
     * Creates the order for applying for a personal card. The shared createOrder endpoint is used,
     * and the concrete reply is told apart by the cast below.
     */
    fun generateOrder(request: TransitApplyPersonalCardOrderRequest?): TransitApplyPersonalCardOrderResponse {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().createOrder(request.builderGenerateOrderRequest())
            val generateOrderResponse = networkCall.result() as GenerateOrderResponse?
            val response = generateOrderResponse!!.buildResponse() ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE, Transit.context.getString(R.string.transit_sdk_error_response_null))
            response.checkResponse()
            // Casts to TransitApplyPersonalCardOrderResponse after the generic check.
            // checkResponse() then runs on the narrowed value.
            val orderResponse = response as TransitApplyPersonalCardOrderResponse
            orderResponse.checkResponse()
            return orderResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    fun generateOrder(request: TransitApplyPersonalCardOrderRequest?, callback: TransitCallback<TransitApplyPersonalCardOrderResponse>) {
        CharlesDispatcher.getDispatcher().execute(ApplyPersonalCardOrderTask(callback, this, request))
    }

    /**
     * Creates the order for renewing a personal card. The order body comes from the request's
     * buildFeeRequest().
     */
    fun generateOrder(request: TransitRenewPersonalCardOrderRequest?): TransitRenewPersonalCardOrderResponse {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            // buildFeeRequest() supplies the createOrder body here, where the other order
            // overloads use builderGenerateOrderRequest() or buildRequest().
            val networkCall = Apis.transitApi().createOrder(request.buildFeeRequest())
            val generateOrderResponse = networkCall.result() as GenerateOrderResponse?
            val response = generateOrderResponse!!.buildResponse() ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE, Transit.context.getString(R.string.transit_sdk_error_response_null))
            response.checkResponse()
            val orderResponse = response as TransitRenewPersonalCardOrderResponse
            orderResponse.checkResponse()
            return orderResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Queues RenewPersonalCardOrderTask, typed to the renewal order response.
     */
    fun generateOrder(request: TransitRenewPersonalCardOrderRequest?, callback: TransitCallback<TransitRenewPersonalCardOrderResponse>) {
        CharlesDispatcher.getDispatcher().execute(RenewPersonalCardOrderTask(callback, this, request))
    }

    /**
     * Creates the order for a product purchase, built with builderGenerateOrderRequest() like the
     * top-up and apply orders.
     */
    fun generateOrder(request: TransitPurchaseProductOrderRequest?): TransitPurchaseProductOrderResponse {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().createOrder(request.builderGenerateOrderRequest())
            val generateOrderResponse = networkCall.result() as GenerateOrderResponse?
            val response = generateOrderResponse!!.buildResponse() ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE, Transit.context.getString(R.string.transit_sdk_error_response_null))
            response.checkResponse()
            // Narrows to TransitPurchaseProductOrderResponse. Only a TransitException is logged,
            // so a failed cast reaches the caller unlogged.
            val orderResponse = response as TransitPurchaseProductOrderResponse
            orderResponse.checkResponse()
            return orderResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    fun generateOrder(request: TransitPurchaseProductOrderRequest?, callback: TransitCallback<TransitPurchaseProductOrderResponse>) {
        CharlesDispatcher.getDispatcher().execute(PurchaseProductOrderTask(callback, this, request))
    }

    /**
     * Creates a refund order for a personal card, using the request's buildRequest() for the
     * createOrder body.
     */
    fun generateOrder(request: TransitRefundPersonalCardOrderRequest?): TransitRefundPersonalCardOrderResponse {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().createOrder(request.buildRequest())
            val generateOrderResponse = networkCall.result() as GenerateOrderResponse?
            val response = generateOrderResponse!!.buildResponse() ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE, Transit.context.getString(R.string.transit_sdk_error_response_null))
            response.checkResponse()
            // Casts to TransitRefundPersonalCardOrderResponse. This type differs from the
            // TransitRefundCardOrderResponse returned by the refund card overload at the end.
            val orderResponse = response as TransitRefundPersonalCardOrderResponse
            orderResponse.checkResponse()
            return orderResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    fun generateOrder(request: TransitRefundPersonalCardOrderRequest?, callback: TransitCallback<TransitRefundPersonalCardOrderResponse>) {
        CharlesDispatcher.getDispatcher().execute(RefundPersonalCardOrderTask(callback, this, request))
    }

    /**
     * Creates a parking card order, following the same null check, checkParams(), createOrder and
     * two-step response check as the order overloads above.
     */
    fun generateOrder(request: TransitParkingCardOrderRequest?): TransitParkingCardOrderResponse {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().createOrder(request.buildRequest())
            val generateOrderResponse = networkCall.result() as GenerateOrderResponse?
            val response = generateOrderResponse!!.buildResponse() ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE, Transit.context.getString(R.string.transit_sdk_error_response_null))
            response.checkResponse()
            val orderResponse = response as TransitParkingCardOrderResponse
            orderResponse.checkResponse()
            return orderResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    fun generateOrder(request: TransitParkingCardOrderRequest?, callback: TransitCallback<TransitParkingCardOrderResponse>) {
        CharlesDispatcher.getDispatcher().execute(ParkingCardOrderTask(callback, this, request))
    }

    /**
     * Creates an order to restore a card. If buildResponse() yields null, the result is a logged
     * TransitException with ERROR_RESPONSE.
     */
    fun generateOrder(request: TransitRestoreCardOrderRequest?): TransitRestoreCardOrderResponse {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().createOrder(request.buildRequest())
            val generateOrderResponse = networkCall.result() as GenerateOrderResponse?
            val response = generateOrderResponse!!.buildResponse() ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE, Transit.context.getString(R.string.transit_sdk_error_response_null))
            response.checkResponse()
            val orderResponse = response as TransitRestoreCardOrderResponse
            orderResponse.checkResponse()
            return orderResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    fun generateOrder(request: TransitRestoreCardOrderRequest?, callback: TransitCallback<TransitRestoreCardOrderResponse>) {
        CharlesDispatcher.getDispatcher().execute(RestoreCardOrderTask(callback, this, request))
    }

    /**
     * Creates a refund order for a card from TransitRefundCardOrderRequest, separate from the
     * personal card refund overload above.
     */
    fun generateOrder(request: TransitRefundCardOrderRequest?): TransitRefundCardOrderResponse {
        try {
            if (request == null) {
                throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_request_null))
            } else {
                request.checkParams()
            }
            val networkCall = Apis.transitApi().createOrder(request.buildRequest())
            val generateOrderResponse = networkCall.result() as GenerateOrderResponse?
            val response = generateOrderResponse!!.buildResponse() ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE, Transit.context.getString(R.string.transit_sdk_error_response_null))
            response.checkResponse()
            val orderResponse = response as TransitRefundCardOrderResponse
            orderResponse.checkResponse()
            return orderResponse
        } catch (e: TransitException) {
            val log = ErrorLog(LogBusinessType.OTHERS, e, request?.getBody(HttpWrap.getInstance()))
            try {
                Apis.logApi().uploadLogs(arrayListOf(log))
            } catch (e1: Exception) {
            }
            throw e
        }
    }

    /**
     * Queues RefundCardOrderTask. Like the other generateOrder callback overloads, it accepts a
     * nullable request and leaves null handling to the task.
     */
    fun generateOrder(request: TransitRefundCardOrderRequest?, callback: TransitCallback<TransitRefundCardOrderResponse>) {
        CharlesDispatcher.getDispatcher().execute(RefundCardOrderTask(callback, this, request))
    }
}
