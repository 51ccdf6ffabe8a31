/*
 * Shows one plate lookup picker as a modal bottom sheet, chosen by the requested sheet type.
 * DetermineSelectionSheet picks one of four private sheet composables, gives it a list from the
 * lookup response, and wires it to the matching selection callback on the PickerActions listener.
 * Category and plate code lists are narrowed to the selected emirate, while local categories are
 * built from TollOtherEmirateCategory with localized labels. Each sheet wraps
 * GenericListBottomSheet in CommonModalBottomSheet and routes every dismissal to the listener's
 * onDismissRequest.
 */
package com.cysaria.services.salik.activeTag.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.activateTag.PlateLookUpResponseModel

/**
 * Builds one SalikPlate per enum entry, in declaration order, with the label resolved from the
 * entry's string resource through the given context.
 */
private fun mapEnumToTollIdDescriptionList(context: Context): List<SalikPlate> {
    return TollOtherEmirateCategory.entries.map {
        SalikPlate(
            id = it.id,
            description = context.getString(it.res)
        )
    }
}

/**
 * Any sheet type without a branch below throws IllegalAccessException during composition, so a new
 * PlateLookUpTypes value needs its own branch here.
 */
@Composable
fun DetermineSelectionSheet(
    sheetType: PlateLookUpTypes,
    lookUpData: PlateLookUpResponseModel,
    actionListener: PickerActions,
    selectedEmirateId: SalikIdDescriptionModel?,
    isLocalCategory: Boolean = false,
) {
    // Read here because remember's calculation block is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    when (sheetType) {
        PlateLookUpTypes.Country -> {
            CountryPickerSheetContent(
                listItems = lookUpData.countriesList,
                onSelectedItem = actionListener.onSelectCountry,
                onDismissRequest = actionListener.onDismissRequest
            )
        }

        PlateLookUpTypes.Emirate -> {
            EmiratePickerSheetContent(
                listItems = lookUpData.emiratesList,
                onSelectedItem = actionListener.onSelectEmirate,
                onDismissRequest = actionListener.onDismissRequest,
            )
        }

        PlateLookUpTypes.Category -> {
            // Local categories come from TollOtherEmirateCategory; otherwise only those of the selected emirate are shown
            val tollIdDescriptionList = remember (isLocalCategory, lookUpData.categoriesList, selectedEmirateId?.id){
                if (isLocalCategory) {
                    mapEnumToTollIdDescriptionList(context)
                } else {
                    lookUpData.categoriesList.filter { it.plateEmirateId == selectedEmirateId?.id }
                }
            }

            CategoryPickerSheetContent(
                listItems = tollIdDescriptionList,
                onSelectedItem = actionListener.onSelectCategory,
                onDismissRequest = actionListener.onDismissRequest,
            )
        }

        PlateLookUpTypes.PlateCode -> {
            // Uses the same emirate match as categories, but the result is not remembered, so the
            // filter runs again on every recomposition.
            PlateCodePickerSheetContent(
                listItems = lookUpData.plateCodesList.filter { it.plateEmirateId == selectedEmirateId?.id },
                onSelectedItem = actionListener.onSelectPlateCode,
                onDismissRequest = actionListener.onDismissRequest,
            )
        }

        else -> throw IllegalAccessException("Trying to access unhandled type")
    }
}


/**
 * Country sheet. A null description is shown as an empty label, not skipped.
 */
@Composable
private fun CountryPickerSheetContent(
    listItems: List<CodeDescriptionModel> = emptyList(),
    onSelectedItem: (CodeDescriptionModel) -> Unit,
    onDismissRequest: () -> Unit
) {
    // The sheet is always visible while composed, so the caller hides it by no longer composing
    // this branch.
    CommonModalBottomSheet(
        isDragVisible = true,
        isSheetVisible = true,
        onDismissRequest = onDismissRequest
    ) {
        // Both the modal and the list get the same dismiss callback, so a drag-down and a
        // dismissal from the list both reach the listener.
        GenericListBottomSheet(
            title = stringResource(R.string.select_your_country_text),
            listItems = listItems,
            onSelectedItem = onSelectedItem,
            onSheetDismissed = onDismissRequest,
            itemLabel = { it.description.orEmpty() },
        )
    }
}

/**
 * Emirate sheet. It matches the country sheet except for its title and the SalikIdDescriptionModel
 * item type.
 */
@Composable
private fun EmiratePickerSheetContent(
    listItems: List<SalikIdDescriptionModel> = emptyList(),
    onSelectedItem: (SalikIdDescriptionModel) -> Unit,
    onDismissRequest: () -> Unit
) {
    CommonModalBottomSheet(
        isDragVisible = true,
        isSheetVisible = true,
        onDismissRequest = onDismissRequest
    ) {
        GenericListBottomSheet(
            title = stringResource(R.string.common_select_emirate),
            listItems = listItems,
            onSelectedItem = onSelectedItem,
            onSheetDismissed = onDismissRequest,
            itemLabel = { it.description.orEmpty() },
        )
    }
}

/**
 * Category sheet. It receives lists already filtered or built by DetermineSelectionSheet.
 */
@Composable
private fun CategoryPickerSheetContent(
    listItems: List<SalikPlate> = emptyList(),
    onSelectedItem: (SalikPlate) -> Unit,
    onDismissRequest: () -> Unit
) {
    CommonModalBottomSheet(
        isDragVisible = true,
        isSheetVisible = true,
        onDismissRequest = onDismissRequest
    ) {

        GenericListBottomSheet(
            title = stringResource(R.string.common_select_vehicle_category),
            listItems = listItems,
            onSelectedItem = onSelectedItem,
            onSheetDismissed = onDismissRequest,
            itemLabel = { it.description.orEmpty() },
        )
    }
}

/**
 * Plate code sheet. It shows only codes matching the selected emirate and uses the plate title.
 */
@Composable
private fun PlateCodePickerSheetContent(
    listItems: List<SalikPlate> = emptyList(),
    onSelectedItem: (SalikPlate) -> Unit,
    onDismissRequest: () -> Unit
) {
    CommonModalBottomSheet(
        isDragVisible = true,
        isSheetVisible = true,
        onDismissRequest = onDismissRequest
    ) {
        GenericListBottomSheet(
            title = stringResource(R.string.common_select_vehicle_plate),
            listItems = listItems,
            onSelectedItem = onSelectedItem,
            onSheetDismissed = onDismissRequest,
            itemLabel = { it.description.orEmpty() },
        )
    }
}
