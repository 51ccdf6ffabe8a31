/*
 * Handles the start-journey result. A success is passed to the view model together with the guest
 * licensing auth. An error is first checked with checkUnlinkTrafficFile, using an empty string for
 * a null message. A returned sheet type shows a violation sheet, otherwise a generic error sheet,
 * and the loader is hidden afterwards. Results that are neither success nor error are ignored, and
 * this collector does not hide the loader on success.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.checkUnlinkTrafficFile
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateToPersonalInformationCollector(
    private val viewModel: IdentityVerificationsViewModel,
    private val guestLicensingAuth: LicensingAuth
) : FlowCollector<NetworkResult<ResponseStartJourney?>> {
    override suspend fun emit(value: NetworkResult<ResponseStartJourney?>) {
        if (value is NetworkResult.Success) {
            viewModel.onSuccessInternationalJourneyApiCall(value, guestLicensingAuth)
        }
        if (value is NetworkResult.Error) {
            val type: BottomSheetType? = checkUnlinkTrafficFile(value.message ?: "")
            type?.let { viewModel.mainEvents(VLDLEvents.ShowViolationSheet(it)) }
                ?: run { viewModel.mainEvents(VLDLEvents.ShowErrorSheet(value.message)) }
            viewModel.showHideLoader(false)
        }
    }
}
