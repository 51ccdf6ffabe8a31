/*
 * Lays out the fines summary screen as a Material scaffold: a top bar whose back icon pops the
 * navigation back stack, a fixed background colour, and a body drawn by ScreenContent.
 */
package com.cysaria.services.fines.summary

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.R as RTACommonR
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.services.R

@Composable
private fun FineSummaryScaffold(
    navController: NavController,
    viewModel: FineSummaryViewModel,
    viewState: State<FineSummaryState>,
) {
    val backgroundColor = color_F6F6F6
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.fines_summary),
                iconRes = RTACommonR.drawable.ic_back
            ) { navController.popBackStack() }
        },
        backgroundColor = backgroundColor
    ) {
        // Reading viewState.value inside this lambda makes the body recompose on each state
        // change, and UI events go to the view model's common handler.
        ScreenContent(
            events = viewModel::handleCommonEventListener,
            state = viewState.value
        )
    }
}
