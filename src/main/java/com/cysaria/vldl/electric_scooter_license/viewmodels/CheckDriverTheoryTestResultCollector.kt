/*
 * Turns each theory exam result into a UI reaction. The loader is hidden first. A successful
 * response is then routed by its finalResult string: "PASSED" opens the license success screen,
 * "FAILED" opens the failure screen with the whole response wrapped as its argument, and "PENDING"
 * shows a short toast. Any result that is not a success goes to the view model's
 * parseErrorMessage.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.widget.Toast

import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.DashboardDirection

import kotlinx.coroutines.flow.FlowCollector

internal class CheckDriverTheoryTestResultCollector(
    private val viewModel: EScooterIdentityVerificationVisitorViewModel
) : FlowCollector<NetworkResult<EScooterExamResultResponse?>> {
    override suspend fun emit(result: NetworkResult<EScooterExamResultResponse?>) {
        // The loader is cleared before branching, so it stops on every outcome, including errors
        // and empty data.
        viewModel._uiState.value = viewModel.uiState.value.copy(loader = false)
        when (result) {
            is NetworkResult.Success -> {
                // Null data ends the handling silently, and a finalResult other than the three
                // matched strings also leads to no navigation or message.
                result.data?.let { data ->
                    when (data.finalResult) {
                        "PASSED" -> {
                            viewModel.navController.navigate(
                                DashboardDirection.e_scooterLicenseSuccessScreenView.destination
                            )
                        }
                        "FAILED" -> {
                            val navArgument = EScooterParsingArguments(
                                examResult = data
                            )
                            viewModel.navController.navigate(
                                DashboardDirection.EScooterFailureScreenView(
                                    navArgument
                                ).destination
                            )
                        }
                        "PENDING" -> {
                            Toast.makeText(viewModel.context, "Your result is pending!, Please try again later", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> {
                viewModel.parseErrorMessage(result.message)
            }
        }
    }
}
