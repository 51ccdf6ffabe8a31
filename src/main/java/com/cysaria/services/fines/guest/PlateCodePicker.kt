/*
 * A bottom sheet screen callback that hides the soft keyboard and then opens a picker of plate
 * code names, keyed "PlateCode". The screen argument is ignored.
 */
package com.cysaria.services.fines.guest

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

class PlateCodePicker(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewState: FinesGuestModeState,
    private val openSheet: (GuestModeBottomSheet) -> Unit,
    private val plateCodeLbl: String?

) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(it: CommonBottomSheetScreen) {
        // The keyboard is hidden on every call, even while loading. A null controller means
        // nothing is hidden.
        keyboardController?.hide()
        if (!viewState.isLoading) openSheet(
            GuestModeBottomSheet.PickerSheet(
                viewState.plateCodeList.map { it.name.toString() },
                "PlateCode",
                plateCodeLbl.orEmpty()
            )
        )
    }
}
