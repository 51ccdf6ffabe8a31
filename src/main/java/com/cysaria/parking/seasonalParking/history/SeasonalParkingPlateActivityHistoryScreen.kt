/*
 * Builds a Compose screen for seasonal parking plate activity history. It shows a heading, a
 * bordered panel of permit fields, and a scrolling list of history rows, each pairing two stacked
 * text lines with a plate badge. The public composable wraps ScreenContent in a
 * ModalBottomSheetLayout whose sheet starts hidden and whose selection is kept in
 * currentBottomSheet. ScreenContent emits one historyItemContent row per list element. Showing and
 * hiding the sheet are suspend calls, so both lambdas launch them in the remembered coroutine
 * scope instead of calling them directly.
 */
package com.cysaria.parking.seasonalParking.history

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.PlateCodeImageNumber
import com.cysaria.common.components.VehiclePlateTypes
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_BDBDBD
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import com.cysaria.parking.data.KeyValueItem
import com.cysaria.parking.searchParking.KeyValueListDetail
import com.cysaria.parking.seasonalParking.main.SeasonalParkingBottomSheet
import kotlinx.coroutines.launch

/**
 * The opt-in is required because the Material modal bottom sheet state and layout APIs used below
 * are marked ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SeasonalParkingPlateActivityHistoryScreen() {
    // The sheet starts Hidden, so the first frame shows only ScreenContent until openBottomSheet
    // runs.
    val seasonalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Kept in remembered state so that assigning it recomposes the sheet content; null means no
    // sheet has been chosen yet.
    var currentBottomSheet by remember { mutableStateOf<SeasonalParkingBottomSheet?>(null) }
    // hide() suspends while the sheet animates, so it runs in the composition-bound scope, which
    // is cancelled when this composable leaves composition and stops any running animation.
    val closeBottomSheet: () -> Unit = {
        scope.launch { seasonalBottomSheetState.hide() }
    }
    val openBottomSheet: (SeasonalParkingBottomSheet) -> Unit = {
        scope.launch {
            // The selection is assigned before show() so the sheet already carries the new choice
            // while it animates in; reversing the order would briefly reveal the previous
            // selection.
            currentBottomSheet = it
            seasonalBottomSheetState.show()
        }
    }


    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val newHeight = screenHeight * 0.7f
    val maxHeightInt = newHeight.value.toInt()
    val roundedMaxHeight = maxHeightInt.dp


    val context = LocalContext.current
    LaunchedEffect(key1 = Unit) {

    }

    // Only the top corners are rounded because the sheet rises from the bottom edge and its lower
    // corners sit against the screen edge.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The selected sheet is only read here; nothing is drawn for it
                currentBottomSheet
            }
        },
        sheetState = seasonalBottomSheetState,
        sheetShape = shape
    )
    {
        // Passed as the layout's main content, so it stays underneath the sheet and its scrim
        // while the sheet is visible.
        ScreenContent()
    }

}

@Composable
private fun ScreenContent() {


    // statusBarsPadding keeps the heading below the system status bar, and fillMaxSize lets the
    // LazyColumn further down take whatever height remains.
    Column(
        modifier = Modifier
            .then(
                Modifier
                    .statusBarsPadding()
                    .fillMaxSize()
                    .padding(bottom = 10.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val title = stringResource(id = R.string.parking_seasonal_permits)

        Text(
            text = title,
            modifier = Modifier
                .then(
                    Modifier

                        .padding(start = 16.dp, top = 24.dp)
                ),
            color = pure_black_color,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(12.dp))

        // Each entry pairs a label string resource id with its value text, and KeyValueListDetail
        // receives them in this order.
        val lisPermit = listOf(
            KeyValueItem(R.string.parking_permit_number, ""),
            KeyValueItem(R.string.parking_card_cat, "")
        )

        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The positional true and pure_white_color arguments are passed through as given, and
            // borderStroke outlines the panel with a one-dp color_D3D4D4 line.
            KeyValueListDetail(
                lisPermit, true, pure_white_color,
                borderStroke = BorderStroke(1.dp, color_D3D4D4)
            )
        }
        Spacer(modifier = Modifier.height(24.dp))




        val items = listOf("Apple", "Banana", "Cherry", "Date", "Grape")

        // One row is emitted per element of items, so five identical rows appear, because neither
        // the index nor the element is passed to historyItemContent.
        LazyColumn {
            itemsIndexed(items) { _, _ ->
                historyItemContent()
            }
        }

    }
}
/**
 * Draws one history row with a timestamp line and a second text line on the left and a plate badge
 * on the right. heightIn caps the row at 60dp.
 */
@Composable
private fun historyItemContent() {

    Row(
        modifier = Modifier
            .then(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 60.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column {
            Text(
                text = "15.11.2022 , 01:53pm",
                color = Color.Black,
                modifier = Modifier
                    .then(
                        Modifier.padding(start = 12.dp, top = 8.dp)
                    ),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp)
            )
            Text(
                text = "Samira",
                color = color_53565A,
                modifier = Modifier
                    .then(
                        Modifier.padding(start = 14.dp, top = 2.dp)
                    ),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp)
            )
        }
        // The weighted spacer absorbs all leftover width, pushing the plate column against the end
        // of the row.
        Spacer(modifier = Modifier.weight(1f))
        // fillMaxHeight inside the capped row, together with Center arrangement, vertically
        // centres the badge against the two text lines.
        Column(
            modifier = Modifier
                .then(
                    Modifier
                        .fillMaxHeight()
                        .padding(end = 12.dp)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // Draws the plate from VehiclePlateTypes.Dubai's small image resource with the given
            // code letter and number, passing color_BDBDBD as its color.
            PlateCodeImageNumber(
                alphaCodeText = "B",
                bgImageResId = VehiclePlateTypes.Dubai.smallImageResourceId,
                plateNumber = "123456",
                color = color_BDBDBD

            )


        }

    }
}
