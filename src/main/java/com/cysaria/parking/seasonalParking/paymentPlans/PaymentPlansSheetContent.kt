/*
 * Renders the body of a payment-plans bottom sheet by switching on which sheet variant is active.
 * The vehicle picker reports the chosen vehicle to the view model and gets the close and event
 * callbacks, while the summary sheet also gets the category. The error and removal sheets show
 * alerts built from the sheet's own fields, and any other variant renders nothing.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.InfoAlertMessage
import com.cysaria.common.dao.SeasonalParkingVehiclesList
import com.cysaria.common.events.CommonEvent
import com.cysaria.parking.R

@Composable
internal fun PaymentPlansSheetContent(
    sheet: PaymentPlansBottomSheet,
    onClose: () -> Unit,
    events: (CommonEvent) -> Unit,
    state: SeasonalPaymentPlanState,
    viewModel: SeasonalParkingPaymentPlansViewModel,
    category: String = ""
) {
    when (sheet) {
        is PaymentPlansBottomSheet.SelectVehicleBottomSheet -> {
            SelectVehicleContent(
                options = state.seasonalParkingVehiclesList,
                selectedOption = state.selectedVehicle ?: SeasonalParkingVehiclesList(),
                onOptionSelected = {
                    viewModel.setSelectedVehicle(it)
                },
                    events = events,
                closeSheet = onClose, state = state
                )
            }

        is PaymentPlansBottomSheet.PaymentSummaryBottomSheet -> {
            PaymentSummaryBottomSheetContent(events, onClose, state,category)
        }

        is PaymentPlansBottomSheet.ErrorBottomSheet -> {
            // The title is a fixed common string, so only the sheet's message changes between
            // errors.
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = sheet.message
            )
        }
        is PaymentPlansBottomSheet.DeleteInfoMessageBottomSheet -> {
            // Plate name, localized connector, plate code, plate number and removal text are
            // joined with single spaces.
            val message = "${sheet.plateName} ${stringResource(R.string.parking_with_plate)}" +
                    " ${sheet.plateCode} ${sheet.plateNumber} ${stringResource(R.string.parking_remove_permit)}"
            InfoAlertMessage(
                titleAlert = stringResource(R.string.parking_remove_veh),
                messageAlert = message
            )
        }

        else -> {

        }
    }
    }
