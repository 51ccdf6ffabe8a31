/*
 * Adapts the plate center view model into a no-argument function that returns its delivery center
 * flow for a vehicle ownership change, asking the view model again on every call.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetPlateCenterListResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.changeVehicleOwnership.select_plate_center.PlateCenterSelectionViewModel

import kotlinx.coroutines.flow.Flow

class DeliveryCenterFetcherOne(
    private val viewModel: PlateCenterSelectionViewModel
) : () -> Flow<NetworkResult<List<GetPlateCenterListResponse>>> {
    override fun invoke() = viewModel.getDeliveryCenterForChangeVehicle()
}
