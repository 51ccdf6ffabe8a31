/*
 * Renders the registered-vehicles tab of the vehicle selection screen from the uiState of
 * ManageChooseVehicleViewModel. RegisteredVehicleTab picks one of three layouts: a totals card
 * plus a vehicle list, an error layout with retry, or an empty-state view. The list passes the
 * whole UI state down to each card, so a tap can check isLoading at the moment of the click. Taps
 * and retries go back to the view model through onCheckedVehicleStatus and onRetryRequest. Each
 * card shows the manufacturer and model, a block of details forced to left-to-right, and an expiry
 * line coloured by isDateExpired.
 */
package com.cysaria.vldl.managevehicle.v2.select

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.ui.theme.textColorGray
import com.cysaria.common.utils.isDateExpired
import com.cysaria.vldl.R

/**
 * The view model comes from Hilt unless a caller passes one. A non-empty registeredVehicleList
 * always wins: errorEntity is only checked when the list is null or empty, so an error after a
 * successful load still shows the list.
 */
@Composable
fun RegisteredVehicleTab(
    model: ManageChooseVehicleViewModel = hiltViewModel()
) {

    // collectAsState recomposes this tab each time uiState emits a new value.
    val state by model.uiState.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {

        /**
         * Registered vehicle tab
         */
        with(state.registeredVehicleList) {

            Column(modifier = Modifier.fillMaxHeight()
                .fillMaxWidth()) {

                // Inside with, this@with is registeredVehicleList. A null list and an empty list
                // both go to the error-or-empty branch.
                if (this@with != null && this@with.isNotEmpty()) {
                    // The count is passed already formatted as text, for example a list of 3
                    // vehicles shows "3".
                    VehicleTotalsCard(model.trafficFileNumber, this@with.size.toString())
                    ListVehicleView(state, this@with) {license->
                        model.onCheckedVehicleStatus(license)
                    }
                } else {
                    // An error gives the retry layout, and no error gives the empty view. A null
                    // list with no error therefore shows the empty view, the same as an empty
                    // list.
                    if(state.errorEntity != null){
                        ManageErrorLayout(state.errorEntity, onRetryButtonClicked = {
                            model.onRetryRequest()
                        })
                    } else {
                        EmptyVehicleView()
                    }
                }
            }
        }
    }
}

/**
 * Draws a tinted card with the traffic file number on the left and the vehicle total on the right,
 * each under its own caption.
 */
@Composable
fun VehicleTotalsCard(
    trafficFileNumber: String,
    totalVehicle: String
) {
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = blue_color_10,
        contentColor = RtaOneTheme.colors.pureWhiteColor
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 10.dp,
                    vertical = 16.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Zero width with weight .5f makes each column take exactly half the row, whatever its
            // text length. A long traffic file number wraps inside its half instead of pushing the
            // total aside.
            Column(modifier = Modifier.width(0.dp).weight(.5f), horizontalAlignment = Alignment.Start) {

                Text(
                    stringResource(id = com.cysaria.common.R.string.tfn_number_label),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.caption1Regular
                )

                Text(
                    trafficFileNumber,
                    modifier = Modifier.padding(top = 8.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.title2Bold.copy(fontSize = 22.sp)
                )
            }
            Column(modifier = Modifier.width(0.dp).weight(.5f), horizontalAlignment = Alignment.End) {

                Text(
                    stringResource(id = R.string.vehicles_selection_total),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.caption1Regular
                )

                Text(
                    totalVehicle,
                    modifier = Modifier.padding(top = 8.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.title2Bold
                )


            }

        }
    }
}


/**
 * Shows one ListItem per vehicle, spaced 8dp apart, and hands the shared state and the click
 * callback to each one.
 */
@Composable
private fun ListVehicleView(
    state: ManageChooseVehicleUiState,
    list: List<VehicleLicenseResponse>,
    onClick: (VehicleLicenseResponse) -> Unit
) {
    LazyColumn(
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Items are looked up by index with no key, so Compose tracks each card by its position in
        // the list.
        items(list.size) {
            val item = list[it]
            ListItem(state, item, onClick = onClick)
        }
    }
}

@Composable
private fun ListItem(
    state: ManageChooseVehicleUiState,
    response: VehicleLicenseResponse,
    onClick: (VehicleLicenseResponse) -> Unit
) {
    androidx.compose.material3.Card(
        modifier = Modifier.fillMaxWidth().clickableWithRipple {
            // A tap while state.isLoading is true does nothing, so a second status check cannot
            // start while the view model reports loading.
            if (!state.isLoading)
                onClick(response)
        },
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = null,
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color_white)
                .height(IntrinsicSize.Max)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                // Despite its name, manufacturer holds the whole vehicleSummaryInfo. The
                // manufacturer name and the model name each fall back to an empty string, so if
                // both are missing the title is a single space.
                val manufacturer = response.vehicleSummaryInfo
                Text(
                    "${manufacturer?.manufacturer?.name ?: ""} ${manufacturer?.manufacturer?.model?.name ?: ""}",
                    style = RtaOneTheme.typography.subheadBold
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The details block is laid out left-to-right even when the app runs
                // right-to-left.
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr
                ) {
                    ListItemDetailsLtr(response)
                }
                Spacer(modifier = Modifier.height(8.dp))

                val summary = response.licenseSummary

                // Null or unparseable expiry handling rests on isDateExpired; the text below shows
                // no date when summary or its date is missing.
                val isExpired = summary?.expiryDate.isDateExpired()
                val textId = if (isExpired) com.cysaria.common.R.string.common_expired else R.string.vehicle_expiring
                // There are two spaces between the label and the date. With no date, the line
                // shows only the expired or expiring label.
                Text(
                    "${stringResource(id = textId)}  ${summary?.expiryDate ?: ""}",
                    color = if (isExpired) pure_red_color else textColorGray,
                    style = RtaOneTheme.typography.caption1RegularGray
                )
            }

            // This reads the card's own layout direction, not the Ltr override, because that
            // override only wraps ListItemDetailsLtr inside the Column.
            val layoutDirection = LocalLayoutDirection.current
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_right),
                contentDescription = "Arrow Forward",
                modifier = Modifier
                    .align(Alignment.Top)
                    .size(22.dp)
                    .padding(2.dp)
                    .graphicsLayer {
                        // Mirror the arrow for right-to-left layouts
                        rotationY = if (layoutDirection == LayoutDirection.Rtl) 180f else 0f
                    }
            )

        }
    }
}

/**
 * The entity only decides whether anything is drawn, since none of its fields are passed to
 * GenericErrorComponent. A null entity draws nothing.
 */
@Composable
private fun ManageErrorLayout(
    entity: ErrorEntity?,
    onRetryButtonClicked: () -> Unit,
) {
    if (entity == null) return
    GenericErrorComponent(
        modifier = Modifier.fillMaxSize(),
        onRetry = onRetryButtonClicked
    )
}

/**
 * Reuses GenericErrorComponent as an empty state with a no-vehicles message and image. No onRetry
 * is given, and the top padding of 96dp pushes it down the tab.
 */
@Composable
private fun EmptyVehicleView() {
    GenericErrorComponent(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 96.dp),
        message = stringResource(id = R.string.vehicles_selection_tab_registered_no_data),
        iconId = com.cysaria.common.R.drawable.no_vehicle_found_img
    )
}
