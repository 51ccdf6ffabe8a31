/*
 * Shows a passport type field that opens a bottom sheet picker when tapped and hands the chosen
 * value to the caller's setter. The public composable holds only the sheet's visibility flag. The
 * selected value stays with the caller, is read through getSelectedValue on each recomposition,
 * and is turned into a localized label. The private composable passes that label and the open
 * callback to the shared drop-down input.
 */
package com.cysaria.common.components.passport.passportType

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.CommonTextInputWithDropDownIconComponent

@Composable
fun CommonPassportTypeTextInputComponent(
    getSelectedValue: () -> PassportTypeEnum?,
    setSelectedValue: (PassportTypeEnum) -> Unit
) {
    val context = LocalContext.current
    // rememberSaveable keeps the sheet's open or closed state across configuration changes such as
    // rotation.
    var isPassportTypeSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }
    PassportTypeSelectorBottomSheet(
        isPassportTypeSheetVisible,
        onDismissRequest = {
            isPassportTypeSheetVisible = false
        },
        onItemSelected = { item -> setSelectedValue(item) }
    )
    // A null selection gives a null label. Otherwise the enum's string resource id is resolved
    // through the context.
    PassportTypeTextInputComponent(
        passportTypeValue = getSelectedValue()?.let { context.getString(it.text) },
        openPassportTypePickerSheet = { isPassportTypeSheetVisible = true },
    )
}

@Composable
private fun PassportTypeTextInputComponent(
    passportTypeValue: String?,
    openPassportTypePickerSheet: () -> Unit,
) {
    // Always invoke the latest callback passed in by the caller
    val currentOpenPassportTypePickerSheet by rememberUpdatedState(openPassportTypePickerSheet)
    CommonTextInputWithDropDownIconComponent(
        selectedValue = passportTypeValue,
        labelValue = stringResource(id = R.string.spr_title_passport_type),
        placeholderValue = stringResource(id = R.string.spr_select_passport_title),
        openBottomSheet = currentOpenPassportTypePickerSheet
    )
}

/**
 * The two previews render the same field in English and Arabic, so both left-to-right and
 * right-to-left layouts can be checked.
 */
@Preview(
    locale = "en",
    device = "spec:width=411dp,height=891dp",
    name = "Passport Type Component",
)
@Preview(
    locale = "ar",
    device = "spec:width=411dp,height=891dp",
    name = "Passport Type Component",
)
@Composable
private fun PassportTypeTextInputComponent_Preview() {
    // The preview starts with no selection and keeps the picked value in local state, so choosing
    // an item recomposes the field with its label.
    var value by remember { mutableStateOf<PassportTypeEnum?>(null) }
    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
        CommonPassportTypeTextInputComponent({
            value
        }, {
            value = it
        })
    }
}
