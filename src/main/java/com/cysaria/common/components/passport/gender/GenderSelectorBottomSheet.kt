/*
 * Shows every GenderTypeEnum value as a list with localized labels in a modal bottom sheet, passes
 * the picked value to the caller and then closes the sheet.
 */
package com.cysaria.common.components.passport.gender

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet

@Composable
fun GenderSelectorBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    onItemSelected: (GenderTypeEnum) -> Unit
) {
    CommonModalBottomSheet(
        isSheetVisible = isSheetVisible,
        onDismissRequest = onDismissRequest
    ) {
        // On selection, onItemSelected runs before onDismissRequest, so the caller has the value
        // before it is asked to hide the sheet.
        GenericListBottomSheet(
            listItems = GenderTypeEnum.values().toList(),
            title = stringResource(R.string.spr_gender_title),
            onSelectedItem = {
                onItemSelected(it)
                onDismissRequest()
            },
            itemLabel = { stringResource(it.text) },
        )
    }
}
