/*
 * Renders a vehicle registration step where the user picks a registration source from a list of
 * cards. The entry composable collects the view model's UI state, passes the NavController and
 * extra to the view model once, and shows a general error sheet driven by that state. Dismissing
 * the sheet clears the error through updateErrorState. Content comes from
 * VehicleRegistrationCommonScreen wrapping a filtered list of VehicleRegistrationSource cards plus
 * a back button. Tapping a card forwards its enum value to viewModel.onVehicleSourceSelected.
 */
package com.cysaria.vldl.vehicleregistration.vehiclesource

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_black
import com.cysaria.vldl.vehicleregistration.utils.VehicleRegistrationSource

import unnamed.VehicleRegistrationCommonScreen

@Composable
fun VehicleRegistrationSelectSourceScreen(viewModel: VehicleSourceVM, navController: NavController, onClickBackButton: () -> Unit, vehicleRegistrationExtra: VehicleRegistrationExtra) {
    val uiState by viewModel.uiState.collectAsState()
    // Held with remember rather than saved state, so the flag resets to false whenever this
    // composable leaves and re-enters composition, and setController then runs again.
    var isInitialized by remember { mutableStateOf(value = false) }

    // Keyed on the flag, so setting it to true restarts the effect once, and the guard turns that
    // second run into a no-op. Later recompositions do not repeat setController.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(controller = navController, vehicleRegistrationExtra = vehicleRegistrationExtra)
            isInitialized = true
        }
    }

    //error sheet shown when a call fails
    GeneralErrorBottomSheet(
        title = stringResource(id = com.cysaria.vldl.R.string.vr_title),
        isShowBottomSheet = uiState.isShowErrorMessage,
        errorMessage = uiState.errorEntity?.errorMessage,
        dismiss = {
            viewModel.updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
        }
    )
    // The trailing lambda is the onClickSource callback, so every card tap reaches the view model
    // with the tapped source.
    VehicleSourceMainContent(uiState, vehicleRegistrationExtra, onClickBackButton) { onClickSource ->
        viewModel.onVehicleSourceSelected(source = onClickSource)
    }
}

/**
 * Composable for VehicleSourceMainContent
 * @param: uiState - Required object for displaying LoadingHUD
 */
@Composable
private fun VehicleSourceMainContent(uiState: VehicleSourceState,vehicleRegistrationExtra: VehicleRegistrationExtra, onClickBackButton: () -> Unit, onClickSource: (onClickSource: VehicleRegistrationSource) -> Unit) {
    // The shared step scaffold shows its loader while uiState.isLoading is true, and its own back
    // action uses the same callback as the bottom button.
    VehicleRegistrationCommonScreen(stepTitle = stringResource(id = com.cysaria.vldl.R.string.vr_service_vr_title), onClickBackButton = onClickBackButton, showLoader = uiState.isLoading) {
        VehicleSourceContent(vehicleRegistrationExtra, onClickBackButton, onClickSource)
    }
}

/**
 * Vehicle source content layout
 * */
@Composable
private fun VehicleSourceContent(vehicleRegistrationExtra: VehicleRegistrationExtra, onClickBackButton: () -> Unit, onClickSource: (onClickSource: VehicleRegistrationSource) -> Unit) {
    // Removal is by position, so it depends on the enum's declaration order. If the enum has n
    // values and both flags are false, the first and last are removed, leaving n minus 2. With a
    // single value, the filter empties the list and dropLast on an empty list still returns empty.
    var sourceList = VehicleRegistrationSource.values().toList()
    if (!vehicleRegistrationExtra.spaExists) {
       sourceList = sourceList.filterIndexed { index, _ -> index != 0 }
    }
    if (!vehicleRegistrationExtra.ownershipVehiclesExists) {
       sourceList = sourceList.dropLast(1)
    }
    Column {
        // All children of the outer Column are weighted, so the list and button area split the
        // height in the ratio 0.8 to 0.15. That is about 84% and 16% of the available space.
        LazyColumn(modifier = Modifier.weight(weight = 0.8f), contentPadding = PaddingValues(start = 16.dp, end = 16.dp)) {
            // No key is given, so items are identified by position in the filtered list.
            items(items = sourceList) { item ->
                SourceItem(source = item) {
                    onClickSource(item)
                }
            }
        }
        Column(modifier = Modifier
            .weight(weight = 0.15f)
            .padding(horizontal = 16.dp), verticalArrangement = Arrangement.Center) {
            // Calls the same back callback passed down from the screen.
            RtaOneTextButton(data = PrimaryOutlineButton(onClick = { onClickBackButton() }, enabled = true, text = stringResource(id = R.string.common_back)))
        }
    }
}

/**
 * To display the vehicle source list items
 */
@Composable
internal fun SourceItem(source: VehicleRegistrationSource, onClick: () -> Unit = {}) {
    // The whole flat white card is the tap target, and it gives no ripple feedback.
    Card(modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .noRippleClickable { onClick() },
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        )) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 17.dp)) {
            // The row width is split 0.95 to 0.05 between the text column and the trailing arrow.
            Column(modifier = Modifier.weight(0.95f)) {
                Text(
                    text = stringResource(id = source.title),
                    modifier = Modifier.padding(end = 10.dp),
                    color = color_black,
                    style = RtaOneTheme.typography.subheadRegular.copy(
                        fontSize = 14.sp), textAlign = TextAlign.Center)
                // The title and subtitle come from string resource ids stored on each enum value.
                Text(text = stringResource(id = source.subtitle),
                    modifier = Modifier.padding(top = 10.dp, end = 10.dp),
                    color = color_75787B,
                    style = RtaOneTheme.typography.caption1Regular.copy(
                        fontSize = 12.sp), textAlign = TextAlign.Start)
            }
            Column(modifier = Modifier
                .weight(0.05f)
                .align(Alignment.CenterVertically)) {
                // The second positional argument is the image's content description.
                Image(painter = painterResource(id = R.drawable.ic_arrow_right), "image", contentScale = ContentScale.FillBounds)
            }
        }
    }
}

@Preview
@Composable
private fun VehicleSourceMainContent_Preview(){
    // Uses a default VehicleSourceState and VehicleRegistrationExtra, so the list shown depends on
    // those defaults' flag values.
    VehicleSourceMainContent(uiState = VehicleSourceState(), VehicleRegistrationExtra(),onClickBackButton =  {}, onClickSource = {})
}
