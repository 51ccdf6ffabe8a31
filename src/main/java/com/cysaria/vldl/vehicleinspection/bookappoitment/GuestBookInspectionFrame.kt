package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon

/** The guest inspection booking's top bar: the service's title; back leaves the guest booking. */
@Composable
fun guestBookTopBar(navController: NavController) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(id = com.cysaria.common.R.string.vehicle_inspection_text),
        onNavigationUp = { navController.popBackStack() }
    )
}

/** The guest booking's body below the top bar: where the vehicle is registered and how the guest verifies, scrolling. */
@Composable
fun guestBookContent(viewModel: BookAppoitmentViewModel, navController: NavController, padding: PaddingValues) {
    Box(modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
        GuestContentScreen(viewModel, navController)
    }
}
