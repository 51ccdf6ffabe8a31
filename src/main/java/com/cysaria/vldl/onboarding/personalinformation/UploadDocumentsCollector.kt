/*
 * Handles the document upload result. Loading is cleared for every result. A success navigates to
 * the status screen with the returned reference id, and any other result goes to the view model's
 * error state.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.onboarding.UploadDocumentResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UploadDocumentsCollector(
    private val viewModel: PersonalInformationViewModel,
    private val navController: NavController,
    private val onBoardingExtra: OnBoardingExtra,
) : FlowCollector<NetworkResult<UploadDocumentResponse>> {
    override suspend fun emit(value: NetworkResult<UploadDocumentResponse>) {
        viewModel.updateLoadingState(isLoading = false)
        if (value is NetworkResult.Success) {
            // The route object is fetched with get() only when navigation happens; the extra
            // passed on is a copy in which only appReference is replaced.
            viewModel.onBoardingFlowMainServiceNavRoute.get().navigateToStatusScreen(
                navController,
                onBoardingExtra.copy(
                    appReference = value.dataModel.referenceId.toString(),
                ),
            )
        } else {
            // Any non-success result is turned into an error entity, and the second argument is
            // passed as true.
            viewModel.updateErrorState(value.asErrorEntity(), true)
        }
    }
}
