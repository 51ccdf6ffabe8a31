/*
 * Shows a text field with a drop-down icon that opens a multi-select bottom sheet. Tapping the
 * field opens the sheet only when isEnabled(itemsList) is true, which by default means the list is
 * not empty. Each selection change is passed straight to setSelectedValue. The field shows the
 * caller's text and does not derive it from selectedItems, so the caller must rebuild that text
 * after each change.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonMultiSelectListBottomSheet
import com.cysaria.common.components.CommonTextInputWithDropDownIconComponent

/**
 * A text field with a drop-down icon that opens a multi-select list bottom sheet.
 */
@Composable
fun <T> CommonTextInputWithDropDownIconAndMultiSelectListSheetComponent(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    hint: String? = null,
    errorText: String? = null,
    isError: Boolean = !errorText.isNullOrEmpty(),
    sheetTitle: String = hint.orEmpty(),
    itemsList: List<T>,
    itemLabel:  @Composable (T) -> String,
    selectedItems: List<T>?,
    setSelectedValue: (List<T>) -> Unit,
    text: String?, // The formatted text shown in the field
    readOnly: Boolean = false,
    showSearch: Boolean = true,
    showSelectAll: Boolean = false,
    doneText: String = stringResource(R.string.common_done_button),
    isItemEnabled: (T) -> Boolean = { true },
    isEnabled: (List<T>) -> Boolean = {t -> t.isNotEmpty() },
) {
    // rememberSaveable keeps the sheet open or closed across activity recreation, and dismissing
    // the sheet resets the state to false.
    var openChooseItem by rememberSaveable { mutableStateOf(false) }

    // A null selectedItems starts the sheet with nothing selected. isItemEnabled decides which
    // rows can be toggled, and the sheet title defaults to the hint.
    CommonMultiSelectListBottomSheet(
        isVisible = openChooseItem,
        onDismissRequest = { openChooseItem = false },
        title = sheetTitle,
        listItems = itemsList,
        initiallySelectedItems = selectedItems.orEmpty(),
        onSelectionChanged = { setSelectedValue(it) },
        itemLabel = { itemLabel(it) },
        isItemSelectable = isItemEnabled,
        isButtonVisible = true,
        buttonLabel = doneText
    )

    // The onClick here is the only path that opens the sheet. isError defaults to true whenever
    // errorText is not empty.
    CommonTextInputWithDropDownIconComponent(
        modifier = modifier,
        label = label,
        hint = hint,
        text = text,
        enabled = enabled,
        isError = isError,
        errorText = errorText,
        readOnly = readOnly,
        onClick = {
            if(isEnabled(itemsList)) openChooseItem = true
        }
    )
}
