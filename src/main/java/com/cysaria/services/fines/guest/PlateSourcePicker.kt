/*
 * A bottom sheet screen callback that hides the soft keyboard and then opens a picker of plate
 * source names, keyed "FineSources". It reads the same plateSourceList that
 * DriverLicenseSourcePicker uses.
 */
package com.cysaria.services.fines.guest

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

class PlateSourcePicker(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewState: FinesGuestModeState,
    private val openSheet: (GuestModeBottomSheet) -> Unit,
    private val plateSourceLbl: String?

) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(it: CommonBottomSheetScreen) {
        // Runs on every call, before the loading check. If the state is loading, no sheet opens,
        // and a null plateSourceLbl becomes an empty string.
        keyboardController?.hide()
        if (!viewState.isLoading) openSheet(
            GuestModeBottomSheet.PickerSheet(
                viewState.plateSourceList.map { it.name }, "FineSources",plateSourceLbl.orEmpty()
            )
        )
    }
}
