/*
 * Shows vehicles as a list of tappable radio-style cards (brand, an expiry line, chassis or model
 * and colour, and a plate view) and reports each tap to the caller; it also draws a read-only
 * review card for one vehicle. VehiclePlateSelectorComponent owns the selection in saveable state
 * and hands each VehicleCard an isSelected flag and an onSelect lambda. That one flag drives both
 * the card's border colour and its radio button. Both card kinds build their "label date" line
 * with getExpiryDateAnnotatedString and use CustomSpacer for vertical gaps. The selection survives
 * recreation only as an index into the current vehicles list.
 */
package com.cysaria.common.radioButtons

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.vldl.plates.DisplayPlateViewForPMS
import com.cysaria.common.ui.theme.appDefaultColors
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.isDateExpired
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

/**
 * Calls onVehicleSelectedCallBack on every tap, including a tap on the card that is already
 * selected, but never for initialSelectedVehicle itself. The caller is only told about changes the
 * user makes.
 */
@Composable
fun VehiclePlateSelectorComponent(
    vehicles: List<PlateVehicleDetailDataImp>,
    onVehicleSelectedCallBack: (PlateVehicleDetailDataImp) -> Unit,
    initialSelectedVehicle: PlateVehicleDetailDataImp? = null, // Optional preselected vehicle
    uiStyle: VehiclePlateComponentStyle = VehiclePlateComponentStyle() // Default styling, customizable
) {
    // Keyed on initialSelectedVehicle, so passing a different initial vehicle throws away the
    // user's choice and starts again from the new one. Only the selected vehicle's position in
    // the list is kept in the saved instance state.
    val selectedVehicle = rememberSaveable(
        initialSelectedVehicle,
        saver = Saver<MutableState<PlateVehicleDetailDataImp?>, Int>(
            save = { vehicles.indexOf(it.value) },
            restore = { mutableStateOf(vehicles.getOrNull(it) ?: initialSelectedVehicle) }
        )
    ) {
        // A null value means no card is selected. With nothing selected, save stores -1 because
        // indexOf finds no match, and restore's getOrNull(-1) gives null, so it falls back to
        // initialSelectedVehicle. The same fallback happens when the list has shrunk below the
        // saved index.
        mutableStateOf(initialSelectedVehicle)
    }

    LazyColumn(
        contentPadding = uiStyle.contentPaddingValues,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Items are keyed by plateId so each card's state follows its vehicle when the list is
        // reordered. Each plateId must therefore be unique, because LazyColumn rejects duplicate
        // keys.
        items(
            count = vehicles.size,
            key = { index -> vehicles[index].plateDetails.plateId }
        ) { index ->
            val vehicle = vehicles[index]
            // Uses ==, so the match goes through PlateVehicleDetailDataImp's equals and not
            // through list position.
            val isSelected = vehicle == selectedVehicle.value

            // The local state is updated before the callback runs. The card therefore redraws as
            // selected even when the caller does nothing with the callback.
            VehicleCard(
                vehicle = vehicle,
                isSelected = isSelected,
                onSelect = {
                    selectedVehicle.value = vehicle
                    onVehicleSelectedCallBack(vehicle)
                },
                uiStyle = uiStyle
            )
        }
    }
}

@Composable
private fun VehicleCard(
    vehicle: PlateVehicleDetailDataImp,
    isSelected: Boolean,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier,
    uiStyle: VehiclePlateComponentStyle
) {

    // Recomputed only when isSelected flips: blue for the chosen card, light grey for all others.
    val borderColor = remember(isSelected) {
        if (isSelected) {
            pure_blue_color
        } else {
            color_DDDDDE
        }
    }

    // The whole card is the click target through selectable, which also reports the selected state
    // to accessibility services. This is why the RadioButton below has a null onClick and does not
    // take taps for itself.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected,
                onClick = onSelect
            )
            .roundedCornerBackgroundWithBorder(
                backgroundColor = Color.Unspecified,
                borderColor = borderColor
            ),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(
            containerColor = pure_white_color
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Left side - Radio button and vehicle info
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Radio button
                RadioButton(
                    selected = isSelected,
                    onClick = null, // Handled by selectable modifier
                    modifier = Modifier.size(20.dp),
                    colors = RadioButtonDefaults.appDefaultColors()
                )

                // Vehicle details
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Takes 0.6 of the width left in the column, which keeps the text clear of the
                    // plate view on the right.
                    Text(
                        modifier = Modifier.fillMaxWidth(0.6f),
                        text = vehicle.brandName,
                        style = uiStyle.textStyle.brandNameStyleProvider()
                    )

                    CustomSpacer(8.dp)
                    // isDateExpired picks the expired or expiring label, and the date string is
                    // shown exactly as stored.
                    Text(
                        text = getExpiryDateAnnotatedString(
                            context = LocalContext.current,
                            date = vehicle.expiryDate,
                            isExpired = vehicle.expiryDate.isDateExpired()
                        ),
                        modifier = Modifier.fillMaxWidth(0.6f),
                        style = uiStyle.textStyle.expiryDateStyleProvider()
                    )

                    CustomSpacer(8.dp)
                    val chassis = vehicle.chassisNumber

                    // A chassis number replaces the model and colour line. A null, empty or
                    // whitespace-only chassis falls back to "model, color"; for example, model
                    // "2015" and color "Gray" give "2015, Gray".
                    if (!chassis.isNullOrBlank()) {
                        Text(
                            text = stringResource(R.string.plate_service_common_chassis, chassis),
                            style = uiStyle.textStyle.modelColorStyleProvider(),
                            modifier = Modifier.widthIn(max = 180.dp)
                        )
                    } else {
                        Text(
                            text = "${vehicle.model}, ${vehicle.color}",
                            style = uiStyle.textStyle.modelColorStyleProvider()
                        )
                    }
                }
            }

            // Right side - License plate
            DisplayPlateViewForPMS(plateDetails = vehicle.plateDetails)
        }
    }
}

/**
 * A fixed-height vertical gap, used between the stacked text rows of both cards.
 */
@Composable
fun CustomSpacer(heightInDp: Dp) {
    Spacer(Modifier.height(heightInDp))
}


/**
 * Builds "<label> <date>". Only the date gets the color_53565A semi-bold span, and the label and
 * the space keep the Text's own style. The label is read through context.getString, so callers
 * pass LocalContext.current.
 */
private fun getExpiryDateAnnotatedString(context: Context, date: String, isExpired: Boolean): AnnotatedString = buildAnnotatedString {
    if (isExpired) append(context.getString(R.string.common_expired)) else append(context.getString(R.string.common_expiring))
    append(" ")
    withStyle(
        style = SpanStyle(
            color = color_53565A,
            fontWeight = FontWeight.SemiBold
        )
    ) { append(date) }
}

// Example usage
@Composable
fun ExampleUsage() {
    // Sample data. The first two entries have no chassisNumber, so their cards show the model and
    // colour line; the third shows its chassis line instead.
    val vehicles = listOf(
        PlateVehicleDetailDataImp(
            brandName = "Mercedes-Benz hhkkjj hkhkh",
            expiryDate = "10.12.32",
            model = "2015",
            color = "Gray"
        ),
        PlateVehicleDetailDataImp(
            brandName = "Kia Cerato Coupe",
            expiryDate = "10.12.32",
            model = "2014",
            color = "White"
        ),
        PlateVehicleDetailDataImp(
            brandName = "Toyota Corolla",
            expiryDate = "10.12.32",
            model = "2015",
            color = "Silver",
            chassisNumber = "VF1BZBCT0ER507868"
        )
    )


    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        VehiclePlateSelectorComponent(
            vehicles = vehicles,
            onVehicleSelectedCallBack = { /* Handle selection */ }
        )
        // isExpired is true and isReviewDetailFlow is left at false, so this review card shows the
        // plate view on the right and no expiry text.
        ReviewDetailsCard(vehicle = ReviewPlateVehicleDetailDataImp(vehicleDetails = (PlateVehicleDetailDataImp(
            brandName = "Toyota Corolla",
            expiryDate = "10.12.32",
            model = "2015",
            color = "Silver",
            chassisNumber = "1HGCR628DA601200"
        )), isExpired = true ), uiStyle = VehiclePlateComponentStyle())

    }
}

/**
 * A read-only summary of one vehicle with no radio button and no selection. The right-hand side
 * depends on two flags, isReviewDetailFlow and vehicle.isExpired, and the expiry state comes from
 * the isExpired field, not from parsing the date.
 */
@Composable fun ReviewDetailsCard(
    vehicle: ReviewPlateVehicleDetailDataImp,
    modifier: Modifier = Modifier.padding(0.dp, 0.dp),
    uiStyle: VehiclePlateComponentStyle = VehiclePlateComponentStyle(),
    isReviewDetailFlow : Boolean = false
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .roundedCornerBackgroundWithBorder(
                backgroundColor = Color.Unspecified, borderColor = color_DDDDDE
            ), shape = RoundedCornerShape(6.dp), colors = CardDefaults.cardColors(
            containerColor = pure_white_color
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(0.6f),
                        text = vehicle.vehicleDetails.brandName,
                        style = uiStyle.textStyle.brandNameStyleProvider()
                    )

                    CustomSpacer(8.dp)
                    // Unlike VehicleCard, the chassis line is added above the model and colour
                    // line rather than replacing it. Only emptiness is checked, so a chassis made
                    // of spaces still counts as present. It also uses the chassis_no string.
                    if ((vehicle.vehicleDetails.chassisNumber ?: "").isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.plate_service_common_chassis_no, vehicle.vehicleDetails.chassisNumber ?: ""),
                            style = uiStyle.textStyle.modelColorStyleProvider(),
                            modifier = Modifier.fillMaxWidth(0.6f),
                        )
                        CustomSpacer(8.dp)
                    }
                    Text(
                        text = "${vehicle.vehicleDetails.model}, ${vehicle.vehicleDetails.color}", style = uiStyle.textStyle.modelColorStyleProvider()
                    )
                }
            }

            // In the review flow the expiry text always shows, labelled expired or expiring from
            // vehicle.isExpired, and right-aligned across the full row width.
            if (isReviewDetailFlow) {
                Text(
                    text = getExpiryDateAnnotatedString(
                        context = LocalContext.current,
                        date = vehicle.vehicleDetails.expiryDate,
                        isExpired = vehicle.isExpired
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    style = uiStyle.textStyle.expiryDateStyleProvider().copy(textAlign = TextAlign.End)
                )

            } else {
                // Outside the review flow, an expired vehicle shows its plate and a valid one
                // shows "expiring <date>". The expired label therefore never appears on this
                // branch.
                if (vehicle.isExpired) {
                    DisplayPlateViewForPMS(plateDetails = vehicle.vehicleDetails.plateDetails)
                } else {
                    // isExpired is passed as false directly because this branch is reached only
                    // when vehicle.isExpired is false.
                    Text(
                        text = getExpiryDateAnnotatedString(
                            context = LocalContext.current,
                            date = vehicle.vehicleDetails.expiryDate,
                            isExpired = false
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        style = uiStyle.textStyle.expiryDateStyleProvider().copy(textAlign = TextAlign.End)
                    )
                }
            }
        }

    }
}
