/*
 * Renders the body of a scrollable sheet where the user picks a primary vehicle for a seasonal
 * parking payment plan, followed by an add-vehicle button. Selection is held by the caller: it
 * passes in the options and the current choice, and each row reports a tap through
 * onOptionSelected. The button is enabled only when state.selectedVehicle is non-null with a
 * non-empty plateId. Its click first sends an AddVehicleBtnOnClick event carrying selectedOption,
 * then calls closeSheet.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.SeasonalParkingVehiclesList
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingPaymentPlansKeys
import com.cysaria.common.radioButtons.SeasonalParkingSelectVehicleRB
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.parking.R

/**
 * Bottom sheet content that lets the user pick the primary vehicle for a seasonal parking payment plan.
 */
@Composable
internal fun SelectVehicleContent(options: List<SeasonalParkingVehiclesList>,
	selectedOption: SeasonalParkingVehiclesList,
	onOptionSelected: (SeasonalParkingVehiclesList) -> Unit,
	modifier: Modifier = Modifier.wrapContentHeight(),
	events: (CommonEvent) -> Unit = {},
	closeSheet: () -> Unit,
	state: SeasonalPaymentPlanState) {
	// The outer column scrolls vertically so a long vehicle list stays reachable inside the sheet.
	// Its extra 42 dp of bottom padding keeps the button clear of the sheet's lower edge.
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp)
			.verticalScroll(rememberScrollState()),

		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally

	) {
		// Draws a short centred bar, 32 by 3 dp, at the very top of the sheet.
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.Top
		) {
			Divider(modifier = Modifier
				.height(3.dp)
				.width(32.dp), color = RtaOneTheme.colors.grayColor70)
		}
		Spacer(modifier = Modifier.height(10.dp))
		//sub heading
		Box(modifier = Modifier
			.padding(start = 4.dp, top = 4.dp, end = 4.dp)
			.height(50.dp)
			.fillMaxWidth()
			.clip(
				RoundedCornerShape(
					topStart = 6.dp,
					topEnd = 6.dp
				)
			)
			.background(
				color_F6F6F6
			), contentAlignment = Alignment.CenterStart) {

			// The text sits vertically centred in the 50 dp grey box because the box aligns its
			// content CenterStart. It is inset 12 dp from the box's start edge.
			Text(
				text = stringResource(id = R.string.parking_select_primary_veh),
				modifier = Modifier.padding(start = 12.dp),
				style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)

			)
		}
		// The caller's modifier, wrapContentHeight by default, is applied to this inner list
		// column and not to the outer scrolling column.
		Spacer(modifier = Modifier.height(15.dp))

		// All Vehicles
		Column(modifier = modifier
			.padding(horizontal = 10.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start) {

			// A row shows as selected when its item equals selectedOption. If options is empty,
			// only the add-vehicle button appears. Each tap lambda captures its own item, so the
			// callback receives the tapped row's vehicle.
			options.forEach { item ->
				// Specific Item Selection UI
				SeasonalParkingSelectVehicleRB(
					isSelected = (item == selectedOption),
					onOptionSelected = {onOptionSelected(item)},
					selectedItemText = item.vehicleClass,
					selectedColor = pure_blue_color, color = color_A9AAAC, item = item, selectedVehicleList =state.selectedVehiclesList
				)
				// This gap follows every row, including the last, so the button sits 8 dp below
				// the final vehicle.
				Spacer(modifier = Modifier.height(8.dp))
			}


			//Add Vehicle Button
			RtaOneTextButton(
				data = addVehicleBottomSheetBtn(
					enable = state.selectedVehicle != null  && state.selectedVehicle!!.plateId.isNotEmpty(),
					onClick = { events.invoke(CommonEvent.ComponentObjectChangedEvent(SeasonalParkingPaymentPlansKeys.AddVehicleBtnOnClick.name, selectedOption))
						closeSheet()
					})
			)

		}

	}
}
