/*
 * Checks recharge status through parkingServices.statusEPay, passing the request through
 * untouched.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.RechargeEPayRequest

internal suspend fun ParkingRepository.rechargeEPayStatus(request: RechargeEPayRequest) = parkingServices.statusEPay(request = request)
