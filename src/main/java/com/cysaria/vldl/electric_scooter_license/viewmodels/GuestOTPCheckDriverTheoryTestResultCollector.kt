/*
 * Turns each result of the driver theory test lookup into a screen action for the guest OTP view
 * model. It first marks the UI state as no longer idle. It then routes on the exam's final result,
 * or hands a failed call's message to the view model's error parser.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.widget.Toast
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.DashboardDirection
import kotlinx.coroutines.flow.FlowCollector

internal class CheckDriverTheoryTestResultCollector(private val viewModel: GuestOTPViewModel) :
    FlowCollector<NetworkResult<EScooterExamResultResponse>> {

    override suspend fun emit(result: NetworkResult<EScooterExamResultResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.copy(isIdle = false)
        // Only a success with non-null data and a non-null finalResult leads anywhere, and any
        // other finalResult string is ignored.
        if (result is NetworkResult.Success) {
            result.data?.apply {
                finalResult?.let {
                    // FAILED passes the whole response to the failure screen as licenseModel,
                    // while PENDING only shows a toast and stays on the current screen.
                    when (it) {
                        "FAILED" -> viewModel.navController.navigate(DashboardDirection.EScooterFailureScreenView(
                            arguments = EScooterParsingArguments(licenseModel = this)
                        ).destination)

                        "PENDING" -> Toast.makeText(
                            viewModel.context,
                            "Your result is pending!, Please try again later",
                            Toast.LENGTH_SHORT
                        ).show()

                        "PASSED" -> viewModel.navController.navigate(DashboardDirection.e_scooterLicenseSuccessScreenView.destination)
                    }
                }
            }
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}
