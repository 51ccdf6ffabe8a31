/*
 * Wraps the plate center view model as a no-argument function; each invocation returns a fresh
 * delivery center flow from getDeliveryCenterForChangeVehicle for the ownership change screens.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetPlateCenterListResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.changeVehicleOwnership.select_plate_center.PlateCenterSelectionViewModel

import kotlinx.coroutines.flow.Flow

class DeliveryCenterFetcherTwo(
    private val viewModel: PlateCenterSelectionViewModel
) : () -> Flow<NetworkResult<List<GetPlateCenterListResponse>>> {
    override fun invoke() = viewModel.getDeliveryCenterForChangeVehicle()
}
