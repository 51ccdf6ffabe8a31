/*
 * Sends an email OTP request through parkingServices.sendEmailOTP, passing it on unchanged.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.otp.SendOtpEmailRequest

internal suspend fun ParkingRepository.sendEmailOtp(email: SendOtpEmailRequest) = parkingServices.sendEmailOTP(sendOtpEmailRequest = email)
