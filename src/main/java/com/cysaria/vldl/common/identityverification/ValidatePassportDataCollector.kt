/*
 * Handles the result of the visitor onboarding lookup. When the result carries a unified number, a
 * traffic-file licensing-auth validation starts with that number and the birthdate. Otherwise the
 * loader is reset and an error sheet shows the result's message.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.utils.IdentityVerificationDateTab
import kotlinx.coroutines.flow.FlowCollector

internal class ValidatePassportDataCollector(
    private val viewModel : IdentityVerificationsViewModel
) : FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse>> {
    override suspend fun emit(value : NetworkResult<VisitorDetailsOnBoardingResponse>) {
        // A known unified number lets the flow continue as a traffic-file validation
        if (value.data?.trpProfileVM?.summaryInfo?.rtaUnifiedNo != null){
            // Unlike the else branch, this path does not reset the loader. A missing birthdate is
            // sent as an empty string, and the unified number is converted to text with toString.
            viewModel.validateLicensingAuthData(IdentityVerificationDateTab.TRAFFIC_FILE.apiValue,
                LicensingAuthPayload(
                    rtaUnifiedNo = value.data?.trpProfileVM?.summaryInfo?.rtaUnifiedNo.toString(),
                    birthdate = value.data?.trpProfileVM?.summaryInfo?.birthdate ?: "")
            )
        }else {
            viewModel.mainEvents(VLDLEvents.ResetLoader)
            viewModel.mainEvents(VLDLEvents.ShowErrorSheet(value.message))
        }
    }
}
