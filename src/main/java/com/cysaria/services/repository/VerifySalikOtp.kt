/*
 * Verifies the OTP by delegating to salikService.linkSalikVerifyOtp, returning its result.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.VerifyOtpRequest

internal suspend fun SalikRepository.verifySalikOtp(verifyOtpRequest: VerifyOtpRequest) = salikService.linkSalikVerifyOtp(verifyOtpRequest)
