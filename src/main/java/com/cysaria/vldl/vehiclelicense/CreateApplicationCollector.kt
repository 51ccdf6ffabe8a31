/*
 * Handles the create-application result. On success it stores the returned application reference
 * number in the delivery manager and then continues by delivery method: Courier creates a courier
 * transaction and Kiosk creates an invoice. Any other result hides the loader and sends the
 * message to error parsing.
 */
package com.cysaria.vldl.vehiclelicense

import android.util.Log

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.dao.driver.createapp.CreateAppResponse
import com.cysaria.vldl.manager.DeliveryManager

import kotlinx.coroutines.flow.FlowCollector

class CreateApplicationCollector(private val licenseServiceTabMethodType: LicenseServiceTabMethodType,private val viewModel: MainRenewVehicleViewModel) : FlowCollector<NetworkResult<CreateAppResponse>> {
    override suspend fun emit(value: NetworkResult<CreateAppResponse>) {
        when (value) {

            is NetworkResult.Success -> {
                Log.e("DATA", value.data?.applicationReferenceNo.toString())
                // A success without data stores null here and replaces any earlier reference.
                DeliveryManager.instance.applicationReferenceNo = value.data?.applicationReferenceNo
                Log.e("ref", value.data?.applicationReferenceNo.toString())
                // Any other method type stops after the reference is stored, and the loader is
                // left as it is.
                when (licenseServiceTabMethodType) {
                    LicenseServiceTabMethodType.Courier -> {
                        viewModel.createAramexTransaction(licenseServiceTabMethodType)
                    }
                    LicenseServiceTabMethodType.Kiosk -> {
                        viewModel.createInVoice()
                    }
                    else -> {

                    }
                }

            }

            else -> {
               viewModel._uiState.value = viewModel.uiState.value.build(CreateApplicationLoaderOff)
                viewModel.parseErrorMessage(value.message)
            }
        }
    }

}
