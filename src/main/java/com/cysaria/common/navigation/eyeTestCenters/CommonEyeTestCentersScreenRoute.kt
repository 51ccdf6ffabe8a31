/*
 * Registers the centers screen in the navigation graph and lets callers open it with an extra
 * object. navigateTo stores the extra in the current back-stack entry under a key built from the
 * route name, then navigates. Once the new screen is on top, the caller's entry is the previous
 * one, which is where getExtraArg reads the extra back. The extra's flag picks both the title and
 * which view-model source feeds CommonPlacesListOrMapScreen. The response items from that source
 * are mapped to place models for display.
 */
package com.cysaria.common.navigation.eyeTestCenters

import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.cysaria.common.R
import com.cysaria.common.components.places.CommonPlacesListOrMapScreen
import com.cysaria.common.components.vldl.eyeTest.CommonEyeTestCentersViewModel
import com.cysaria.common.dao.vldl.eyeTest.CommonServiceCenterItemResponse
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack

object CommonEyeTestCentersScreenRoute {

    const val destination = ROUTE
    private const val ROUTE = "CommonEyeTestCentersScreenRoute"

    /**
     * Builds the key by appending "_extra" to the route name.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    fun navigateTo(
        navController: NavController,
        extra: CommonEyeTestCentersScreenExtra
    ) {
        // The value must be stored before navigate runs, because the destination reads it from the
        // entry beneath it on the back stack.
        navController.setValueInCurrentBackStack(
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addCommonEyeTestCentersScreenToNavGraph(navController: NavController) {
        composable(ROUTE) {
            // If no extra is found, the destination returns early and composes nothing.
            val extra = getExtraArg(navController) ?: return@composable
            val viewModel: CommonEyeTestCentersViewModel = hiltViewModel()
            // A true flag shows the medical-centers title and uses the hospital source. A false
            // flag shows the optical-centers title and uses the eye-test source.
            CommonPlacesListOrMapScreen(
                titleRes = if (extra.needMedicalAssessment) R.string.medical_centers else R.string.optical_centers,
                navController = navController,
                getApi = {
                    if (extra.needMedicalAssessment) {
                        viewModel.availableHospitalCenters
                    } else {
                        viewModel.availableEyeTestCenters
                    }
                },
                getApiResultList = { apiResult: List<CommonServiceCenterItemResponse> ->
                    apiResult.map { it.toCommonPlaceModel() }
                }
            )
        }
    }

    private fun getExtraArg(navController: NavController): CommonEyeTestCentersScreenExtra? {
        return navController.getValueFromPreviousBackStack<CommonEyeTestCentersScreenExtra>(key = ARG_EXTRA)
    }
}
