/*
 * Shows a nationality picker as a bottom sheet alongside a clickable input that displays the
 * selected country's name. The caller owns both the sheet's visibility flag and the selected
 * country, and passes them in as a flag, a getter and a setter, so the component keeps no state of
 * its own. Tapping the input calls openNationalityPickerSheet, which the caller uses to make the
 * sheet visible. Picking a country stores it through setSelectedValue, hides the soft keyboard,
 * then dismisses the sheet.
 */
package com.cysaria.common.components.passport.nationality

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.CommonTextInputWithDropDownIconComponent
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.user.getCountryResponseTestData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun CommonNationalityTextInputComponent(
    isNationalitySelectorSheetVisible: Boolean,
    onDismissNationalitySelectorSheet: () -> Unit,
    openNationalityPickerSheet: () -> Unit,
    countriesList: ImmutableList<CountryResponse>?,
    getSelectedValue: () -> CountryResponse?,
    setSelectedValue: (CountryResponse) -> Unit,
    label: String = stringResource(R.string.common_nationality_label),
    hint: String = stringResource(R.string.common_nationality_placeholder),
    isClickable: Boolean = true,
) {
    // Read here so the selection callback can close the keyboard; the controller can be null, so
    // it is used through a safe call.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // A null countriesList becomes an empty immutable list, so the sheet always gets a list. On
    // selection, the value is stored before the sheet is dismissed.
    CommonNationalitySelectorBottomSheet(
        onDismissRequest = onDismissNationalitySelectorSheet,
        isSheetVisible = isNationalitySelectorSheetVisible,
        countriesList = countriesList ?: listOf<CountryResponse>().toImmutableList(),
        getCountryCode = {it.countryCode},
        getCountryName = {it.countryName},
        onCountrySelected = {
            setSelectedValue(it)
            softwareKeyboardController?.hide()
            onDismissNationalitySelectorSheet()
        }

    )


    // getSelectedValue is called on every recomposition, so the shown name follows the caller's
    // state; with no selection, null is passed as the value.
    NationalityTextInputComponent(
        nationalityValue = getSelectedValue()?.countryName,
        openNationalityPickerSheet = openNationalityPickerSheet,
        label = label,
        hint = hint,
        isClickable = isClickable
    )
}

@Composable
private fun NationalityTextInputComponent(
    nationalityValue: String?,
    openNationalityPickerSheet: () -> Unit,
    label: String,
    hint: String,
    isClickable: Boolean
) {
    // Always invoke the latest click callback without restarting the text field
    val currentOpenNationalityPickerSheet by rememberUpdatedState(openNationalityPickerSheet)
    CommonTextInputWithDropDownIconComponent(
        label = label,
        placeholder = hint,
        value = nationalityValue,
        isClickable = isClickable,
        onClick = currentOpenNationalityPickerSheet
    )


}

@Preview
@Composable
private fun CommonNationalityTextInputComponent_Preview() {
    // Sheet visibility uses rememberSaveable and survives recreation, while the chosen country
    // uses plain remember and resets to null.
    var nationality by rememberSaveable{
        mutableStateOf(false)
    }
   var countryValue by remember { mutableStateOf <CountryResponse?>(null ) }
    Box(modifier = Modifier.padding(16.dp)) {
        CommonNationalityTextInputComponent(
            isNationalitySelectorSheetVisible = nationality,
            onDismissNationalitySelectorSheet = { nationality = false },
            openNationalityPickerSheet = {nationality = true },
            countriesList = getCountryResponseTestData(),
            getSelectedValue = { countryValue },
            setSelectedValue = { countryValue = it }
        )
    }
}
