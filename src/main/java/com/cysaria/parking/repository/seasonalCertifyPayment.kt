/*
 * Sends the seasonal certify-payment request to parkingServices as is and returns its result.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.SeasonalCertifyPaymentRequest

internal suspend fun ParkingRepository.seasonalCertifyPayment(request: SeasonalCertifyPaymentRequest) = parkingServices.seasonalCertifyPayment(request = request)
