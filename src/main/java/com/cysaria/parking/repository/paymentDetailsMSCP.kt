/*
 * Forwards the MSCP payment details request unchanged to parkingServices and returns its reply.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.PaymentDetailsRequestMSCP

internal suspend fun ParkingRepository.paymentDetailsMSCP(request: PaymentDetailsRequestMSCP) = parkingServices.paymentDetailsMSCP(request)
