/*
 * Shows a read-only page for a PlatesInfo passed in by the caller. A state object is built once
 * per plate and handed to CommonScreen for its loader and error sheet. Its plate then drives both
 * the summary card and one label/value row for each entry getPlateDetailsItems returns.
 */
package com.cysaria.vldl.plates.managePlate.detailsPlateScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.vldl.plates.CardPlateInProgress
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.utils.getPlateDetailsItems

/**
 * The details of one plate of the manage-plates list (DetailsPlateRoute): the plate card with its type,
 * status and category, as the list shows it, without the quick-link menu, then its dates, traffic file, status and category (getPlateDetailsItems).
 */
@Composable
fun DetailsManagePlateScreen(navController: NavController, plate: PlatesInfo) {
    // Keyed on plate, so a different PlatesInfo rebuilds the state, while recompositions with the
    // same plate reuse it; nothing else feeds this state here.
    val state = remember(plate) { DetailsManagePlateStates(plate = plate) }
    CommonScreen(
        screenTitle = stringResource(R.string.spr_plate_details),
        onClickBackButton = { navController.popBackStack() },
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            // With enableBorder off, the white 6dp rounded background alone sets the card apart
            // from the screen behind it.
            CardPlateInProgress(
                modifier = Modifier.background(color = Color.White, shape = RoundedCornerShape(6.dp)),
                plateInfo = state.plate,
                enableBorder = false,
                displayQuickLink = false
            )
            // Each entry is destructured into a label and a value; SpaceBetween pins the label
            // left and the value right, and an empty list leaves only the card.
            getPlateDetailsItems(state.plate).forEach { (label, value) ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Only the label takes the grey colour, which sets it apart from the value
                    // beside it.
                    Text(text = label, style = RtaOneTheme.typography.bodyRegular, color = Color_53565A)
                    Text(text = value, style = RtaOneTheme.typography.bodyRegular)
                }
            }
        }
    }
}
