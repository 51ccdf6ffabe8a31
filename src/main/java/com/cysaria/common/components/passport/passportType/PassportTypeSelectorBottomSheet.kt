/*
 * Shows a modal bottom sheet that lists every PassportTypeEnum value under its localized label.
 * Choosing an item reports the type and then closes the sheet through the dismiss callback.
 */
package com.cysaria.common.components.passport.passportType

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet

@Composable
fun PassportTypeSelectorBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    onItemSelected: (PassportTypeEnum) -> Unit
) {
    // The selection lambda is remembered with both callbacks as keys, so it is rebuilt only when
    // either callback changes.
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible,
        sheetContent = {
            GenericListBottomSheet(
                title = stringResource(R.string.spr_select_passport_title),
                listItems = PassportTypeEnum.values().toList(),
                onSelectedItem = remember(onItemSelected, onDismissRequest) {
                    { item: PassportTypeEnum ->
                        onItemSelected(item)
                        // Dismiss runs after onItemSelected, so the caller receives the chosen
                        // type before the sheet is asked to close.
                        onDismissRequest()
                    }
                },
                itemLabel = {
                    stringResource(it.text)
                }
            )
        }
    )
}
