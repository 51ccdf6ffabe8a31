/*
 * Handles each result of the add-to-basket request. On success it stores the basket reference
 * number as the delivery manager's application reference number and goes on to submit the renewal
 * journey for the given delivery method. Any other result hides the loader and passes the message
 * to the view model's error parsing.
 */
package com.cysaria.vldl.vehiclelicense

import android.util.Log

import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.manager.DeliveryManager

import kotlinx.coroutines.flow.FlowCollector

class AddVehicleToBasketCollector(
    private val viewModel: MainRenewVehicleViewModel,
    private val licenseServiceTabMethodType: LicenseServiceTabMethodType
) : FlowCollector<NetworkResult<RenewVLBasketResponse>> {
    override suspend fun emit(value: NetworkResult<RenewVLBasketResponse>) {
        when (value) {

            is NetworkResult.Success -> {
                Log.e("DATA", value.data?.basketRefNo.toString())
                // A success without data or without a basket number still overwrites the stored
                // reference with null, and submission still goes ahead.
                DeliveryManager.instance.applicationReferenceNo = value.data?.basketRefNo
                Log.e("ref", value.data?.basketRefNo.toString())
                viewModel.submitJourneyRenewVL(licenseServiceTabMethodType)
            }

            else -> {
                viewModel._uiState.value = viewModel.uiState.value.build(AddVehicleToBasketLoaderOff)
                viewModel.parseErrorMessage(value.message)
            }
        }
    }

}
