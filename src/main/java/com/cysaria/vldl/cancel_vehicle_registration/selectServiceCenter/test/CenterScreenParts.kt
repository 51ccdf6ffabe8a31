/*
 * Renders the service-center picker: a top bar that switches between list and map, a body that
 * pads the content by the scaffold insets, list rows, and the card shown over the map. The list
 * rows and the map's select button both end in CenterScreenContentClickHandler. That handler reads
 * the chosen center from the CenterState it is given and either shows a toast or calls
 * onClickNextButton with a copy of the extra that carries the center. List rows also store the
 * tapped center in CenterViewModel before they call the handler.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.ui.theme.Color_black
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.Color_A7A9A9
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

/** The top bar of the center list: back, and a button switching between the list and the map. */
@Composable
fun CenterScreenTopBar(model: CenterViewModel, state: State<CenterState>, navController: NavController) {
    Column(modifier = Modifier.fillMaxWidth()) {
        RTATopAppbarWithLeftIcon(
            title = stringResource(id = R.string.select_center_title),
            onNavigationUp = { navController.navigateUp() }
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // The label names the other view: while the list shows, the button offers the map, and
            // isList is passed on as isMapVisible.
            val isList = state.value.isCenterListView
            RtaOneSecondaryButton(
                text = stringResource(if (isList) R.string.common_places_show_map else R.string.common_places_show_list),
                onClick = { model.toggleMapToList(isMapVisible = isList) }
            )
        }
    }
}

/** The list or map of centers below the top bar. */
@Composable
fun CenterScreenBody(
    model: CenterViewModel,
    extra: CancelVehicleRegistrationScreenExtra,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    viewState: CenterState,
    innerPadding: PaddingValues
) {
    Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        CenterScreenContent(model, extra, onClickNextButton, viewState, extra)
    }
}

/** The map's select button: goes on with the center chosen on the map, or asks the user to choose one. */
fun CenterScreenContentClickHandler(
    extra: CancelVehicleRegistrationScreenExtra,
    viewState: CenterState,
    context: Context,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit
) {
    // The center comes from the CenterState argument, not from the view model, so callers decide
    // which center counts as chosen.
    val center = viewState.selectedCenter
    if (center == null) {
        Toast.makeText(context, context.getString(R.string.select_center_description), Toast.LENGTH_SHORT).show()
    } else {
        // copy keeps every other field of the extra and replaces only selectedCenter.
        onClickNextButton(extra.copy(selectedCenter = center))
    }
}

/** One row of the center list; a tap selects the center and goes on with it. */
@Composable
fun ListCenterContent(
    centerList: List<GetServiceCenterListResponse>,
    index: Int,
    viewModel: CenterViewModel,
    extra: CancelVehicleRegistrationScreenExtra,
    viewState: CenterState,
    context: Context,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit
) {
    // index must lie within centerList; an out-of-range index throws IndexOutOfBoundsException.
    val item = centerList[index]
    CenterItem(item) {
        viewModel.setCenterFromList(item)
        // viewState is the value captured when the row was composed, so it does not yet include
        // the update made by setCenterFromList. The copy puts the tapped item in, so a list tap
        // never reaches the toast branch.
        CenterScreenContentClickHandler(extra, viewState.copy(selectedCenter = item), context, onClickNextButton)
    }
}

/** The card over the map: the chosen center's name and hours, and the button that selects it. */
@Composable
fun CenterMapDetails(state: State<CenterState>, onClickButton: () -> Unit) {
    // With no selected center, the name is empty and the hours line shows only its label.
    val center = state.value.selectedCenter
    // SpaceBetween spreads the name, hours and button over the full height of the card.
    Column(modifier = Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.SpaceBetween) {
        Text(
            text = center?.locationName.orEmpty(),
            color = Color_black,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )
        // Only the first entry of times is shown. When times is null or empty, the label is
        // followed by a single space and nothing else.
        Text(
            text = stringResource(id = R.string.common_working_hours) + " " + center?.times?.firstOrNull()?.time.orEmpty(),
            color = Color_A7A9A9,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        ToSelectCenterButton(stringResource(id = R.string.common_select), onClickButton)
    }
}
