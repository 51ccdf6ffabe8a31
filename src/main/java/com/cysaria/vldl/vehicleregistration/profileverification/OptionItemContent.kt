/*
 * Draws one lazy-list row: the index picks a ReasonOption from items, and OptionItem shows it
 * selected when it equals uiState.selectedOptionReason; a null selection selects no row.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.vldl.vehicleregistration.utils.ReasonOption

class OptionItemContent(
    private val items: List<ReasonOption>,
    private val uiState: ProfileVerificationState,
    private val onOptionSelected: (ReasonOption) -> Unit,
    private val onCallBackList: (List<AttachmentInfo>) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws for an out-of-range index, so items must match the item count given to the lazy
        // list.
        val option = items[index]
        OptionItem(
            verifyOption = option,
            uiState = uiState,
            onOptionSelected = onOptionSelected,
            isSelected = option == uiState.selectedOptionReason,
            onCallBackList = onCallBackList
        )
    }
}
