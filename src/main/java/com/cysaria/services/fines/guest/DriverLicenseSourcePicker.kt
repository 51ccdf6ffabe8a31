/*
 * A click callback for a bottom sheet screen that opens a picker sheet listing the names from the
 * state's plateSourceList. It ignores the screen argument and passes "DrivingLicenceSource" as the
 * sheet key.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

class DriverLicenseSourcePicker(
    private val state: FinesGuestModeState,
    private val openSheet: (GuestModeBottomSheet) -> Unit,
    private val drivingLicenseSource: String?
) : (CommonBottomSheetScreen) -> Unit {

    override fun invoke(it: CommonBottomSheetScreen) {
        // While the state is loading, the call does nothing. A null current selection is sent as
        // an empty string.
        if (!state.isLoading)
            openSheet(
                GuestModeBottomSheet.PickerSheet(
                    state.plateSourceList.map { it.name },
                    "DrivingLicenceSource",
                    drivingLicenseSource.orEmpty()
                )
            )
    }
}
