package com.cysaria.common.radioButtons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable

/**
 * One radio button per item of list, labelled by dataMapper, in a column or in a row. The selected
 * item is read from getSelectedItem on every composition; tapping an item reports it through
 * setSelectedValue.
 */
@Composable
fun <T> GenericRadioButtonGroup(
    list: List<T>,
    setSelectedValue: (T) -> Unit,
    getSelectedItem: () -> T?,
    dataMapper: (T) -> String,
    isColumnLayout: Boolean = true,
) {
    val selected = getSelectedItem()
    val items = @Composable {
        list.forEach { item ->
            SingleRadioButton(selected = item == selected, onClick = { setSelectedValue(item) }, text = dataMapper(item))
        }
    }
    if (isColumnLayout) Column { items() } else Row { items() }
}
