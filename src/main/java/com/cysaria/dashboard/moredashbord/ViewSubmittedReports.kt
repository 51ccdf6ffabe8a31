/*
 * Renders the submitted-reports screen from the view model's collected UI state, with a loader
 * shown while isLoading is true. Each entry of reportListDb becomes one row in a scrolling column
 * under a top bar whose back icon pops the navigation stack. On first composition the
 * NavController is handed to the view model, and every row receives deleteReport as its callback.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.color_F6F6F6

@Composable
fun SubmittedReportScreen(viewModel: SubmittedReportViewModel, navController: NavController) {
    val viewState by viewModel.uiState.collectAsState()
    // remember keeps the flag across recompositions, so the controller is assigned once each time
    // this screen enters composition.
    var isInitialized by remember { mutableStateOf(false) }

    val padding = 20.dp
    val context = LocalContext.current
    // Keyed on the flag: flipping it to true relaunches the effect, but the guard makes that
    // second run do nothing.
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            viewModel.controller = navController
            isInitialized = true
        }
    }
    CustomLoaderComponent(isprogress = viewState.isLoading) {
        Scaffold(topBar = {
            RTATopAppbarTitleWithBackAndClose(
                title = "Reported issue",
                leftIcon = R.drawable.ic_back,
                leftAction = {
                    navController.popBackStack()
                })
        }, backgroundColor = color_F6F6F6) {
            LazyColumn(
                contentPadding = PaddingValues(
                    start = 8.dp, end = 8.dp
                )
            ) {
                // Rows come from the collected state, so a new reportListDb value redraws the
                // list.
                items(viewState.reportListDb) { item ->
                    ReportListDesign(item = item, viewModel::deleteReport)
                }
            }
        }
    }
}
