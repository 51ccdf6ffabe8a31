/*
 * Renders the POD terms screen body inside a loader whose visibility follows the loading flag in
 * the view state, passing the view model, sheet opener, arguments and dirty value straight through
 * to the body.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.PodTermsScreenArguments

@Composable
private fun TermsConditionForPODScreenContent(
    viewState: State<PodTermsConditionState>,
    viewModel: PodTermsConditionViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    arguments: PodTermsScreenArguments,
    dirty: Int,
    paddingValues: PaddingValues
) {
    // Reading viewState.value here makes this recompose on each state change, so the loader
    // appears whenever isLoading is true.
    CustomLoaderComponent(
        showLoader = viewState.value.isLoading,
    ) {


        TermsConditionForPODScreenBody(viewModel, openSheet, arguments, dirty)


    }
}
