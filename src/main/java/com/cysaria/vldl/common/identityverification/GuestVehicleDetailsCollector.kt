/*
 * Processes the guest vehicle-license list and re-enables the fields for any result. On success,
 * each license whose plate number equals the plateNo in IdentityVerificationManager's payload is
 * stored on the view model. The expiry check then either opens a violation sheet or advances the
 * licence step. On failure, the message is tested for an unlinked traffic file to choose a
 * violation sheet, falling back to a generic error sheet.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.checkExpiredVehicleLicense
import com.cysaria.common.utils.vldl.checkUnlinkTrafficFile
import com.cysaria.vldl.manager.IdentityVerificationManager

import kotlinx.coroutines.flow.FlowCollector

internal class GuestVehicleDetailsCollector(
    private val viewModel: IdentityVerificationsViewModel
) : FlowCollector<NetworkResult<List<VehicleLicenseResponse>>> {

    override suspend fun emit(result: NetworkResult<List<VehicleLicenseResponse>>) {
        when (result) {
            is NetworkResult.Success -> {
                // ResetLoader is sent only on success; the failure branch does not send it.
                viewModel.mainEvents.invoke(VLDLEvents.ResetLoader)
                viewModel._uiState.value = viewModel.uiState.value.build {
                    isFieldsEnabled = true
                }
                result.data?.forEach vehicleInfo@{
                    val plateNumberDetails = it.plateSummary?.plateNumberDetails
                    // Several entries can match, and each overwrites vehicleLicenseInfo, so the
                    // last match remains. Two null plate numbers also compare equal here.
                    if (plateNumberDetails?.plateNumber == IdentityVerificationManager.getInstance().licensingAuthPayload?.plateNo) {
                        viewModel.vehicleLicenseInfo = it
                        val errorMessage = checkExpiredVehicleLicense(it)
                        errorMessage?.let { bottomSheetType ->
                            viewModel.mainEvents.invoke(
                                VLDLEvents.ShowViolationSheet(
                                    bottomSheetType
                                )
                            )
                            // Skips only this entry's step update, and forEach continues with the
                            // next license.
                            return@vehicleInfo
                        }
                        viewModel.mainEvents.invoke(VLDLEvents.UpdateLicenceCurrentStep(true))
                    }
                }
            }
            else -> {
                viewModel._uiState.value = viewModel.uiState.value.build {
                    isFieldsEnabled = true
                }
                val errorMessage = checkUnlinkTrafficFile(result.message.orEmpty())
                errorMessage?.let {
                    viewModel.mainEvents.invoke(VLDLEvents.ShowViolationSheet(it))
                } ?: viewModel.mainEvents.invoke(VLDLEvents.ShowErrorSheet(result.message))
            }
        }
    }
}
