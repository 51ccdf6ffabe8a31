/*
 * Starts a seasonal parking purchase by handing the request directly to
 * parkingServices.seasonalInitiatePurchase.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.SeasonalParkingInitiatePurchaseRequest

internal suspend fun ParkingRepository.seasonalInitiatePurchase(request: SeasonalParkingInitiatePurchaseRequest) = parkingServices.seasonalInitiatePurchase(request = request)
