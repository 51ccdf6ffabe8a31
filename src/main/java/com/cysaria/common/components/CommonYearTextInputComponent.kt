/*
 * Shows a year field that cannot be typed into: tapping it opens a bottom sheet of years, and the
 * chosen year is passed to setSelectedValue as a string. The caller owns the selected value and
 * exposes it through a getter and setter. Only whether the sheet is visible is kept here. Both the
 * sheet and the field read that flag, and the field's click is the only thing that sets it.
 */
package com.cysaria.common.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import java.util.Calendar

@Composable
fun CommonYearTextInputComponent(
    modifier: Modifier = Modifier,
    getSelectedValue: () -> String?,
    setSelectedValue: (value: String?) -> Unit,
    title: String =
        stringResource(
            R.string.common_date_title,
        ),
    time: String =
        stringResource(
            R.string.common_date_time,
        ),
) {
    val selectedValue = getSelectedValue()
    // rememberSaveable keeps the sheet open or closed across activity recreation, not just
    // recomposition.
    var visibleYearSheet by rememberSaveable { mutableStateOf(false) }
    // This covers 1900 through the current year inclusive, newest first, and is rebuilt on every
    // recomposition.
    val years = (1900..Calendar.getInstance().get(Calendar.YEAR)).toList().reversed()

    CommonModalBottomSheet(
        isSheetVisible = visibleYearSheet,
        onDismissRequest = { visibleYearSheet = false },
        sheetContent = {
            GenericListBottomSheet(
                listItems = years,
                onSelectedItem = { setSelectedValue(it.toString()) },
                onSheetDismissed = { visibleYearSheet = false },
                itemLabel = { item -> item.toString() },
            )
        },
    )
    YearTextInputComponent(
        modifier = modifier,
        selectedValue = selectedValue,
        title = title,
        hint = time,
        onClick = { visibleYearSheet = true },
    )
}

/**
 * Draws the field and forwards every tap on it to onClick.
 */
@Composable
private fun YearTextInputComponent(
    modifier: Modifier,
    selectedValue: String?,
    onClick: () -> Unit,
    title: String?,
    hint: String?,
) {
    // The press interaction source is remembered, so it would otherwise keep calling the first
    // onClick it captured; this wrapper always calls the latest one.
    val currentOnClick by rememberUpdatedState(newValue = onClick)
    // A null selection shows as an empty caption rather than the text "null".
    val currentValue = selectedValue ?: ""
    GenericTextInputLayout(
        modifier = modifier,
        title = title,
        hint = hint,
        caption = currentValue,
        inTrailingIconVector = R.drawable.ic_calendar,
        isEnabled = true,
        interactionSource =
            rememberTextFieldPressInteractionSource {
                currentOnClick()
            },
        onClick = {
            currentOnClick()
        },
        isPhoneNumberInput = false,
        isPasswordType = false,
    )
}

@Composable
@RtaComponentPreview
private fun YearTextInputComponent_Preview() {
    YearTextInputComponent(
        modifier = Modifier,
        selectedValue = "",
        title = "Year of contract",
        hint = "Please enter the contract year",
        onClick = {},
    )
}
