/*
 * Declares the payment card calls for linking and unlinking cards and paying with an OTP. Unlike
 * the other API interfaces here, every method returns its result directly rather than an ApiCall:
 * three return a response object and five return only a Boolean. The Boolean methods give the
 * caller no response body, just one flag per call.
 */
package unnamed

import com.elterix.transit.rta.module.payment.LinkPaymentCardTokenRequest
import com.elterix.transit.rta.module.payment.TransitLinkPaymentCardOTPRequest
import com.elterix.transit.rta.module.payment.TransitLinkPaymentCardRequest
import com.elterix.transit.rta.module.payment.TransitLinkPaymentCardTokenResponse
import com.elterix.transit.rta.module.payment.TransitPayOTPRequest
import com.elterix.transit.rta.module.payment.TransitPaymentCardListRequest
import com.elterix.transit.rta.module.payment.TransitPaymentCardListResponse
import com.elterix.transit.rta.module.payment.TransitUnlinkPaymentCardOTPRequest
import com.elterix.transit.rta.module.payment.TransitUnlinkPaymentCardOTPResponse
import com.elterix.transit.rta.module.payment.TransitUnlinkPaymentCardRequest
import com.elterix.transit.rta.module.payment.TransitVerifyPayOTPRequest

@JvmSuppressWildcards
interface PaymentCardApi {
    /**
     * Returns the full token response object, not just a flag.
     */
    fun linkCardToken(request: LinkPaymentCardTokenRequest): TransitLinkPaymentCardTokenResponse

    fun queryPaymentCards(request: TransitPaymentCardListRequest): TransitPaymentCardListResponse

    /**
     * Returns a response object, while the matching unlinkPaymentCard call reports only a Boolean.
     */
    fun requestUnlinkOtp(request: TransitUnlinkPaymentCardOTPRequest): TransitUnlinkPaymentCardOTPResponse

    /**
     * The Boolean carries only the outcome, so any message from the service does not reach the
     * caller through this method.
     */
    fun verifyLinkOtp(request: TransitLinkPaymentCardOTPRequest): Boolean

    fun linkPaymentCard(request: TransitLinkPaymentCardRequest): Boolean

    fun payWithOtp(request: TransitPayOTPRequest): Boolean

    fun unlinkPaymentCard(request: TransitUnlinkPaymentCardRequest): Boolean

    fun verifyPayOtp(request: TransitVerifyPayOTPRequest): Boolean
}
