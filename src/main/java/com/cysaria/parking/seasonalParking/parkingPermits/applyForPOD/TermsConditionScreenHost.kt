/*
 * A composable wrapper that hands a view model, a sheet opener and screen arguments to
 * ScreenContent, so callers can invoke the screen without passing them each time.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import androidx.compose.runtime.Composable
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.dao.PodTermsScreenArguments

internal class TermsConditionScreenHost(
    private val viewModel: PodTermsConditionViewModel,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val arguments: PodTermsScreenArguments,
) {
    @Composable
    operator fun invoke() {
        ScreenContent(
            model = viewModel,
            openSheet = openSheet,
            arguments = arguments,
        )
    }
}
