package com.cysaria.common.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.cysaria.common.components.CommonTextInputWithDropDownIconComponent

/**
 * A drop-down field that opens a list sheet: the field shows the selected item's title (or the
 * hint); a tap opens the sheet when the list may be shown (by default always), and picking an item
 * hands it to the selection callback and closes the sheet. The callers name its arguments in many
 * ways; each group below is one setting (the first one given wins).
 */
@Composable
fun <T> CommonTextInputWithDropDownIconAndListSheetComponent(
    modifier: Modifier = Modifier,
    enabled: Boolean = true, isFieldEnabled: Boolean? = null,
    // label above the field
    label: String? = null, title: String? = null, labelText: String? = null, headerValue: String? = null,
    buttonHeadingText: String? = null,
    // hint in the field
    hint: String? = null, placeholder: String? = null, defaultPlaceHolder: String? = null, hintText: String? = null,
    buttonHintText: String? = null,
    // the sheet's title
    screenTitle: String? = null, bottomSheetTitle: String? = null, sheetTitleText: String? = null,
    // the items
    items: List<T>? = null, list: List<T>? = null, itemsList: List<T>? = null, listToSelectFrom: List<T>? = null,
    // an item's title
    labelGetter: (@Composable (T) -> String)? = null, listItemContent: (@Composable (T) -> String)? = null,
    getItemTitle: (@Composable (T) -> String)? = null, getItemName: (@Composable (T) -> String)? = null,
    item: (@Composable (T) -> String)? = null, itemLabel: (@Composable (T) -> String)? = null,
    // the selected item
    selectedSourceGetter: (() -> T?)? = null, getSelectedItem: (() -> T?)? = null, getSelectedValue: (() -> T?)? = null,
    getText: (() -> T?)? = null, text: (() -> T?)? = null,
    // picking an item
    onClickListener: ((T) -> Unit)? = null, setSelectedValue: ((T) -> Unit)? = null,
    onSelectionChanged: ((T) -> Unit)? = null, getTextToList: ((T) -> Unit)? = null,
    onTextValueChange: ((T) -> Unit)? = null,
    // whether a tap may open the sheet for this list
    canShowBottomSheet: ((List<T>) -> Boolean)? = null, openDialogOnTextInputClick: ((List<T>) -> Boolean)? = null,
) {
    var openSheet by rememberSaveable { mutableStateOf(false) }
    val all = items ?: list ?: itemsList ?: listToSelectFrom ?: emptyList()
    val titleOf = labelGetter ?: listItemContent ?: getItemTitle ?: getItemName ?: item ?: itemLabel
    val titles = all.map { if (titleOf != null) titleOf(it) else it.toString() }
    val selected = (selectedSourceGetter ?: getSelectedItem ?: getSelectedValue ?: getText ?: text)?.invoke()
    val selectedTitle = selected?.let { if (titleOf != null) titleOf(it) else it.toString() }
    val choose = onClickListener ?: setSelectedValue ?: onSelectionChanged ?: getTextToList ?: onTextValueChange
    val mayOpen = canShowBottomSheet ?: openDialogOnTextInputClick
    val sheetTitle = screenTitle ?: bottomSheetTitle ?: sheetTitleText ?: label ?: title ?: labelText ?: ""

    ModalSheet(isVisible = openSheet, onDismiss = { openSheet = it }) {
        StringListBottomSheet(
            title = sheetTitle,
            list = titles,
            closeSheet = { openSheet = false },
            onSelectedItem = { chosen ->
                all.getOrNull(titles.indexOf(chosen))?.let { choose?.invoke(it) }
            },
        )
    }
    CommonTextInputWithDropDownIconComponent(
        modifier = modifier,
        label = label ?: title ?: labelText ?: headerValue ?: buttonHeadingText,
        value = selectedTitle,
        hint = hint ?: placeholder ?: defaultPlaceHolder ?: hintText ?: buttonHintText,
        enabled = isFieldEnabled ?: enabled,
        onClick = { if (mayOpen?.invoke(all) != false) openSheet = true },
    )
}
