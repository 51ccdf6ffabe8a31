package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.GetDriverInfoDashboardResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.dashboard.data.MoreServiceType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the driver-license dashboard response into UI state. Success clears the DRIVING error
 * flag; any other result marks it and resets the DRIVING service cards.
 */
class DriverInfoDashboardCollector(private val viewModel: MoreDashboardViewModel) :
    FlowCollector<NetworkResult<GetDriverInfoDashboardResponse>> {

    override suspend fun emit(value: NetworkResult<GetDriverInfoDashboardResponse>) {
        if (value is NetworkResult.Success) {
            val response = value.data
            // The state is rebuilt from the current value and published as a new value, so
            // observers see one update.
            viewModel._uiState.value = viewModel.uiState.value.build {
                this.licenseNumber = response?.expiryDate
                this.licenseClass = response?.licenseType
                this.licenseText = response?.name
                this.errorActionTypeList.remove(MoreServiceType.DRIVING)
            }
            // Runs after the state is published, so the license element reads the new fields.
            viewModel.updateDriverLicenseElement()
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build {
                this.errorActionTypeList.add(MoreServiceType.DRIVING)
                // The services list may be null before it is loaded; then only the error flag and
                // sheet type change.
                if (this.services != null) {
                    this.services!!.filter { it.type == MoreServiceType.DRIVING }.forEach {
                        it.expiryDate = null
                        it.description = R.string.common_unable_to_load_data
                        it.isDataLoaded = true
                        it.isButtonVisible = true
                    }
                }
                // The license action switches to the error sheet for any result that is not a
                // success.
                this.licenseAction = BottomSheetType.Error
            }
        }

    }
}
