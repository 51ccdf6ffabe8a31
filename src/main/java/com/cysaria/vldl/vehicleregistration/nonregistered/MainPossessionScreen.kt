/*
 * Renders the screen that lists possession services for non-registered vehicles, built with
 * Jetpack Compose. MainPossessionScreen gives the view model the navigation controller, collects
 * the view model's UI state to drive the shared frame's loader, and fills the frame with a titled
 * list. Each PossessionNonRegisteredVehicle entry becomes a ServiceItem card. Tapping a card sends
 * that entry and the registration extra to viewModel.onServiceSelected, so the view model decides
 * what happens next.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_black
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.utils.PossessionNonRegisteredVehicle

import unnamed.VehicleRegistrationCommonScreen

@Composable
fun MainPossessionScreen(
    viewModel: PossessionVM,
    navController: NavHostController,
    vehicleRegistrationExtra: VehicleRegistrationExtra,
    onClickBackButton: () -> Unit
) {
    // remember keeps this flag across recompositions, so setController runs only while the flag is
    // false. Setting it to true changes the effect's key and relaunches the effect, but that
    // second run skips the body.
    var isInitialized by remember { mutableStateOf(false) }
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // Each new value emitted by uiState recomposes the screen, and its isLoading flag switches the
    // frame's loader on or off.
    val event by viewModel.uiState.collectAsState()
    VehicleRegistrationCommonScreen(
        "",
        onClickBackButton = onClickBackButton,
        showLoader = event.isLoading
    ) {
        // The list content goes into the frame's trailing content lambda, so it is drawn inside
        // the frame together with its back button and loader.
        SelectPossessionServiceContent(viewModel, vehicleRegistrationExtra)
    }
}

@Composable
private fun SelectPossessionServiceContent(viewModel: PossessionVM, vehicleRegistrationExtra: VehicleRegistrationExtra) {
    Column {
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(id = R.string.vr_possession_non_registered_subservices_title),
            textAlign = TextAlign.Start,
            style = RtaOneTypography().subTitleBold.copy(lineHeight = 19.sp, fontSize = 16.sp)
        )
        // The list sits below the title with 16 dp of top padding. Its side padding matches the
        // title's 16 dp start inset, so the cards line up with the heading.
        LazyColumn(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // The item count is the enum's size, and each index is read back from values(), so
            // cards follow declaration order. For example, with three entries, indices 0, 1 and 2
            // give three cards in that order.
            items(PossessionNonRegisteredVehicle.values().size) { index ->
                val selectedVehicle = PossessionNonRegisteredVehicle.values()[index]
                // The click lambda captures this item's entry, so each card reports its own
                // service together with the same registration extra.
                ServiceItem(selectedVehicle) {
                    viewModel.onServiceSelected(selectedVehicle, vehicleRegistrationExtra)
                }
            }
        }
    }
}

@Composable
internal fun ServiceItem(
    vehicle: PossessionNonRegisteredVehicle,
    onClick: () -> Unit = {},
) {
    // The whole card is the tap target. Because onClick defaults to an empty lambda, a caller that
    // passes no handler gets a card that does nothing when tapped.
    Card(
        modifier =
        Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .noRippleClickable { onClick() },
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column {
                // The title and subtitle come from string resource ids stored on the enum entry,
                // so each service's text is defined by its entry.
                Text(
                    modifier = Modifier.padding(end = 10.dp),
                    text = stringResource(id = vehicle.title),
                    color = color_black,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                )
                Text(
                    modifier = Modifier.padding(end = 10.dp),
                    text = stringResource(id = vehicle.subtitle),
                    color = color_75787B,
                    textAlign = TextAlign.Start,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp)
                )
            }
            // The weighted spacer takes up the remaining width of the row, which pushes the
            // forward arrow to the row's end edge.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_forward),
                contentDescription = "image",
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
