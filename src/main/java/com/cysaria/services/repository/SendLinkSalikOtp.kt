/*
 * Forwards the OTP request to salikService.linkSalikSendOtp and returns that call's result
 * unchanged.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.SendOtpRequest

internal suspend fun SalikRepository.sendLinkSalikOtp(sendOtpRequest: SendOtpRequest) = salikService.linkSalikSendOtp(sendOtpRequest)
