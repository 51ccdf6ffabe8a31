/*
 * Requests a phone OTP by forwarding the request to parkingServices.sendPhoneOTP.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.otp.SendOtpPhoneRequest

internal suspend fun ParkingRepository.sendPhoneNumberOtp(phone: SendOtpPhoneRequest) = parkingServices.sendPhoneOTP(phone = phone)
