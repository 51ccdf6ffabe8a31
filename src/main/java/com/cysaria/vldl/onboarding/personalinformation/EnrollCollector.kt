/*
 * Collects the enrollment network result: success is stored on the view model and passed to its
 * success handler with the onboarding extra and nav controller, while any other result ends
 * loading and raises the error state.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.onboarding.EnrollOnBoardingResponse
import kotlinx.coroutines.flow.FlowCollector

internal class EnrollCollector(
    private val viewModel: PersonalInformationViewModel,
    private val onBoardingExtra: OnBoardingExtra,
    private val navController: NavController
) : FlowCollector<NetworkResult<EnrollOnBoardingResponse>>{
    override suspend fun emit(value: NetworkResult<EnrollOnBoardingResponse>) {
        when (value) {
            is NetworkResult.Success -> {

                // Stored before the handler runs, so enrollSuccessResult is already set when
                // handleSuccessEnroll is called.
                viewModel.enrollSuccessResult = value
                viewModel.handleSuccessEnroll(onBoardingExtra, navController, value)

            }
            else -> {
                viewModel.updateLoadingState(false)
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }

}
