/*
 * Adds a suspending repository call that forwards a guest vehicle-plate balance request unchanged
 * to salikService; callers must run it inside a coroutine.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.BalanceGuestVehiclePlateRequest

suspend fun SalikRepository.fetchGuestBalanceByVehiclePlate(
    vehiclePlateRequest: BalanceGuestVehiclePlateRequest
) = salikService.salikGuestBalanceByVehiclePlate(vehiclePlateRequest)
