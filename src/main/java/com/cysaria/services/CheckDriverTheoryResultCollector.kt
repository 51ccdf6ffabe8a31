/*
 * Turns the e-scooter exam result into the next screen. A passed result goes to the licence
 * success screen, and a failed one goes to the failure screen carrying the full result. A pending
 * result only shows a short toast. The loader is cleared first on every result, and errors go to
 * the view model's error parsing.
 */
package com.cysaria.services

import android.content.Context
import android.widget.Toast
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.DashboardDirection
import kotlinx.coroutines.flow.FlowCollector

class CheckDriverTheoryResultCollector(
    private val viewModel: ServicesViewModel,
    private val context: Context
) : FlowCollector<NetworkResult<EScooterExamResultResponse?>> {
    override suspend fun emit(value: NetworkResult<EScooterExamResultResponse?>) {
        // Writes the new state through the mutable _uiState directly instead of calling
        // hideLoader, as the booking collectors do.
        viewModel._uiState.value = viewModel.uiState.value.build(CheckDriverTheoryLoaderOff)
        when (value) {
            is NetworkResult.Success -> value.data?.let { data ->
                when (data.finalResult) {
                    "PASSED" -> {
                        viewModel.navController.navigate(DashboardDirection.e_scooterLicenseSuccessScreenView.destination)
                    }

                    "PENDING" -> {
                        // Pending leaves the user on the current screen. A finalResult other than
                        // the three handled strings, or null data, does nothing.
                        Toast.makeText(
                            context,
                            "Your result is pending!, Please try again later",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    "FAILED" -> {
                        viewModel.navController.navigate(
                            DashboardDirection.EScooterFailureScreenView(
                                EScooterParsingArguments(examResult = data)
                            ).destination
                        )
                    }
                }
            }

            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
