/*
 * A bottom sheet screen callback that hides the soft keyboard and then opens a picker of category
 * names, keyed "PlateCategory". It has the same shape as the other pickers, so it can be passed
 * anywhere that type is expected.
 */
package com.cysaria.services.fines.guest

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

class PlateCategoryPicker(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewState: FinesGuestModeState,
    private val openSheet: (GuestModeBottomSheet) -> Unit,
    private val plateCategoryLbl: String?

) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(it: CommonBottomSheetScreen) {
        // Runs before the loading check, so the keyboard is hidden even when no sheet opens. A
        // null controller skips this step.
        keyboardController?.hide()
        // Names are converted with toString, so a null name shows as the text "null".
        if (!viewState.isLoading) openSheet(
            GuestModeBottomSheet.PickerSheet(
                viewState.categoriesList.map { it.name.toString() },
                "PlateCategory",plateCategoryLbl.orEmpty()
            )
        )
    }
}
