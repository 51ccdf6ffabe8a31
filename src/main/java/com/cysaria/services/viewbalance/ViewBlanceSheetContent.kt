/*
 * Renders the bottom sheet that matches the requested screen: emirate, country, vehicle category
 * or vehicle plate pickers, or an error alert. Each picker reports the user's choice as an event
 * to the view model's handleEvents, tagged with a BottomSheetEventKeys name so the view model can
 * tell which field was picked. Lists come from SalikManager's loaded data or are derived from the
 * emirate currently held in uiState, so the category and plate choices follow the emirate picked
 * earlier.
 */
package com.cysaria.services.viewbalance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.utils.CategoryByEmirate
import com.cysaria.services.utils.GetPlateCodeByCategory

@Composable
fun ViewBalanceSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: ViewBalanceViewModel,
    closeSheet: () -> Unit
) {
    // Collecting the state flow recomposes this content whenever uiState changes, which refreshes
    // the emirate-dependent lists and the error message.
    val uiState by viewModel.uiState.collectAsState()
    val handleEvents = viewModel::handleEvents
    val salikEmirates = SalikManager.instance.salikEmirates
    // The description list is rebuilt only when the salikEmirates reference changes, and a null
    // description becomes an empty entry.
    val emirates = remember(salikEmirates) {
        SalikManager.instance.salikEmirates.map { it.description ?: "" }
    }
    // The emirate, country and plate sheets close themselves before forwarding the selection. The
    // category sheet passes handleEvents straight through, so it relies on its own closeSheet. Any
    // screen not matched here renders nothing.
    when (currentScreen) {
        is CommonBottomSheetScreen.Emirate -> {
            // The SELECTED_EMIRATE key marks this selection as the emirate.
            StringListBottomSheet(
                title = stringResource(R.string.common_select_emirate),
                list = emirates,
                event = {
                    closeSheet()
                    viewModel.handleEvents(it)
                },
                eventName = BottomSheetEventKeys.SELECTED_EMIRATE.name,
                closeSheet = closeSheet
            )
        }
        is CommonBottomSheetScreen.Country -> {
            // Search input goes to the view model through handleEvents, and the resulting
            // searchCountryCode is fed back in as state. The countries shown come from
            // SalikManager's remote list.
            CountryBottomSheet(
                false,
                state = uiState.searchCountryCode,
                searchEvent = handleEvents,
                event = {
                    closeSheet()
                    viewModel.handleEvents(it)
                },
                onDismiss = closeSheet,
                getRemoteCountriesList = SalikManager.instance.salikCountries,
                isShowRemote = true,
            )
        }
        is CommonBottomSheetScreen.VehicleCategory -> StringListBottomSheet(
            title = stringResource(R.string.common_select_vehicle_category),
            list = CategoryByEmirate(uiState.emirate),
            event = handleEvents,
            eventName = BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name,
            closeSheet = closeSheet
        )

        is CommonBottomSheetScreen.VehiclePlate -> {
            // The plate code list is looked up from the emirate held in uiState, and the choice is
            // reported under the SELECTED_VEHICLE_PLATE key.
            StringListBottomSheet(
                title = stringResource(R.string.common_select_vehicle_plate),
                list = GetPlateCodeByCategory(uiState.emirate),
                event = {
                    closeSheet()
                    viewModel.handleEvents(it)
                },
                eventName = BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name,
                closeSheet = closeSheet,
            )
        }
        is CommonBottomSheetScreen.ErrorBottomSheet -> AlertErrorMessage(
            isError = true,
            titleAlert = stringResource(R.string.common_something_wrong),
            messageAlert = uiState.errorMsg
        )

        else -> {}
    }
}
