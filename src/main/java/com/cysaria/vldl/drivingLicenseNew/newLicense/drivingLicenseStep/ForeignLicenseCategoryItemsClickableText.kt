/*
 * Shows a caption made of the matching-categories text plus a count label, where only the count
 * label is clickable and opens a bottom sheet. The caller owns isSheetVisible, and this class only
 * ever sets it to true.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.GenericClickableText
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.noWrapText

internal class ForeignLicenseCategoryItemsClickableText(
    val itemsSize: Int,
    val isSheetVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The same label value goes into the full text and into clickableText, so the clickable
        // fragment is exactly the count substring shown.
        val label = stringResource(com.cysaria.common.R.string.label_x_categories, itemsSize).noWrapText()
        
        GenericClickableText(
            modifier = Modifier.padding(top = 2.dp),
            text = stringResource(com.cysaria.common.R.string.label_matching_rta_categories) + " " + label,
            clickableText = label,
            textStyle = RtaOneTheme.typography.caption1RegularGray,
            onEntryClicked = remember(itemsSize, isSheetVisible) { { _: String ->
                if (itemsSize > 0) {
                    // With zero items the click does nothing, so an empty sheet is never opened.
                    // The handler is remembered with itemsSize and isSheetVisible as keys, so it
                    // is rebuilt only when one of them changes.
                    isSheetVisible.value = true
                }
            } },
        )
    }
}
