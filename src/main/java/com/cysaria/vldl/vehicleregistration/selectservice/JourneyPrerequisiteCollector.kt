/*
 * Handles the journey prerequisites result and joins it with the basket response and vehicle info
 * captured when the collector was built, so each collector carries the basket it was created for.
 * On success all three go into the view model's UI state in one copy, and the prerequisites sheet
 * is opened. On failure an error is shown.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.vehicleregistration.BasketVehicleInfo
import com.cysaria.common.dao.vldl.vehicleregistration.CertificateInfo
import com.cysaria.common.dao.vldl.vehicleregistration.JourneyPreRequisteResponse
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.ModelVehicle
import com.cysaria.common.dao.vldl.vehicleregistration.RegistrationVehicleInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class JourneyPrerequisiteCollector(
    private val viewModel: SelectServiceVM,
    private val loadBasketResponse: LoadBasketResponse?,
    private val vehicleInfo: BasketVehicleInfo?
) : FlowCollector<NetworkResult<JourneyPreRequisteResponse>> {
    override suspend fun emit(value: NetworkResult<JourneyPreRequisteResponse>) {
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                Log.d("loadBasketByReferenceNumber", "$loadBasketResponse")
                Log.d("journeyPreRequisteResponse", "${value.data}")
                // This assigns _uiState directly and replaces the whole value built from the
                // current uiState. The selected vehicle is rebuilt from BasketVehicleInfo with an
                // empty CertificateInfo, and the model string is used as both name and code.
                // modelYear is turned into a string, so 2021 becomes "2021". A null vehicleInfo
                // leaves every vehicle field null.
                viewModel._uiState.value = viewModel.uiState.value.copy(
                    loadeBasketResponse = loadBasketResponse,
                    journeyPreRequisteResponse = value.data,
                    showPrerequisteSheet = true,
                    selectedVehicle = VehicleRegistrationDetails(
                        certificateInfo = CertificateInfo(),
                        vehicleInfo = RegistrationVehicleInfo(
                            chassisNumber = vehicleInfo?.chassisNumber,
                            manufacturer = vehicleInfo?.manufacturer,
                            model = ModelVehicle(
                                name = vehicleInfo?.model,
                                code = vehicleInfo?.model,
                                year = vehicleInfo?.modelYear?.toString()
                            ),
                            vehicleClass = vehicleInfo?.vehicleClass
                        )
                    )
                )

            }

            else -> {
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}
