/*
 * Forwards an OTPValidatorRequest to validateMobileOtp; the Response<Unit> has no body value, so
 * callers read the result from its status.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.otp.OTPValidatorRequest
import retrofit2.Response

suspend fun ParkingRepository.validatePhoneOtpCall(otpRequest: OTPValidatorRequest): Response<Unit> {
    return parkingServices.validateMobileOtp(otpRequest)
}
