/*
 * A bottom sheet screen callback that opens a picker listing each description from
 * finesSourceList, keyed "FineSourceFineNoTab". The screen argument is ignored.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

class FineSourcePicker(
    private val state: FinesGuestModeState,
    private val openSheet: (GuestModeBottomSheet) -> Unit,
    private val fineSourceLbl: String?
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(it: CommonBottomSheetScreen) {
        // Skipped while loading. A null fineSourceLbl becomes an empty current selection.
        if (!state.isLoading)
            openSheet(
                GuestModeBottomSheet.PickerSheet(
                    state.finesSourceList.map { it.description },
                    "FineSourceFineNoTab",
                    fineSourceLbl.orEmpty()
                )
            )
    }
}
