/*
 * Renders a gender field that opens a bottom-sheet picker when tapped, and shows the caller's
 * selection as localized text. The public composable keeps only the sheet's visibility flag. The
 * selection itself lives with the caller: it is read through getSelectedValue on every
 * recomposition and written through setSelectedValue when the sheet reports an item. The private
 * field composable just displays the text and turns a click into opening the sheet.
 */
package com.cysaria.common.components.passport.gender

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

/**
 * Common Gender Input Component
 */
@Composable
fun CommonGenderTextInputComponent(
    getSelectedValue: () -> GenderTypeEnum?,
    setSelectedValue: (GenderTypeEnum) -> Unit,
) {
    val context = LocalContext.current
    // Saveable, so an open sheet stays open across configuration changes such as rotation.
    var isGenderSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Selecting a gender reports the value; the sheet then closes itself through onDismissRequest.
    GenderSelectorBottomSheet(
        isSheetVisible = isGenderSheetVisible,
        onDismissRequest = { isGenderSheetVisible = false },
        onItemSelected = { setSelectedValue(it) }
    )
    // With nothing selected, genderValue is null; otherwise, for example FEMALE, its text resource
    // id is resolved to a string through context.
    GenderTextInputComponent(
        genderValue = getSelectedValue()?.text?.let { context.getString(it) },
        openGenderPickerSheet = { isGenderSheetVisible = true }
    )
}

@Composable
private fun GenderTextInputComponent(
    genderValue: String?,
    openGenderPickerSheet: () -> Unit
) {
    // Always hand the latest callback to the text field
    val currentOpenGenderPickerSheet by rememberUpdatedState(openGenderPickerSheet)
    // Label and hint come from two separate string resources.
    CommonTextInputWithDropDownIconComponent(
        label = stringResource(id = R.string.spr_gender),
        hint = stringResource(id = R.string.spr_gender_title),
        value = genderValue,
        onClick = currentOpenGenderPickerSheet
    )
}

// region TextInput UI Preview
@Preview(showBackground = true)
@Composable
private fun CommonGenderTextInputComponent_Preview() {
    // Plain remember, so the preview's selection lasts only while it stays in composition.
    var value by remember { mutableStateOf<GenderTypeEnum?>(null) }
    Box(
        modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        CommonGenderTextInputComponent(
            getSelectedValue = { value },
            setSelectedValue = { value = it })
    }
}
// endregion
