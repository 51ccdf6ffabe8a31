/*
 * Handles the replace flow's vehicle-list result by logging it and hiding the loader. A non-empty
 * list is saved to the data store, and the replace service is started for vehicles at a step
 * picked by list size. A null or empty list opens the no-vehicle-to-replace sheet. Failures are
 * passed to parseErrorMessage unless checkUnlinkedTrafficFile returns true.
 */
package com.cysaria.services

import android.util.Log
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.navigation.RenewReplaceDirections
import kotlinx.coroutines.flow.FlowCollector

class ReplaceVehicleListCollector(
    private val viewModel: ServicesViewModel,
) : FlowCollector<NetworkResult<List<VehicleLicenseResponse>>> {
    override suspend fun emit(value: NetworkResult<List<VehicleLicenseResponse>>) {
        // Both the raw result and, on success, its data are logged at error level.
        Log.e("result", value.toString())
        viewModel.hideLoader()
        if (value is NetworkResult.Success) {
            Log.e("data", value.data.toString())
            val data = value.data
            // A null or empty list on Success shows the
            // no-vehicle-to-replace sheet instead.
            if ((value.data?.size ?: 0) > 0) {
                // Step used when the list turns out to be empty
                var nextStep = 1
                if (!data.isNullOrEmpty()) {
                    // The list is saved to the data store before setVLDLValues is called.
                    viewModel.rtaDataStore.setVehicleList(data)
                    // More than one vehicle starts at the vehicle-list step, while a single
                    // vehicle goes straight to the delivery-method step.
                    nextStep = if (data.size > 1) LicenseServiceStep.VehicleList.step
                    else LicenseServiceStep.DeliveryMethod.step
                }
                // The route for the chosen step is passed with the Replace service type and
                // Vehicle role.
                viewModel.setVLDLValues(
                    LicenceServiceType.Replace, LicenceServiceRole.Vehicle, RenewReplaceDirections.licenseVL(nextStep)
                )
            } else {
                // The sheet type and its visibility flag are set together in one build.
                viewModel._uiState.value = viewModel.uiState.value.build {
                    vldlBottomSheetType = BottomSheetType.NoVehicleToReplace
                    showViolationSheet = true
                }
            }
        } else if (!viewModel.checkUnlinkedTrafficFile(value.message)) viewModel.parseErrorMessage(value.message)
    }
}
