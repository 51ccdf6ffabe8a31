/*
 * On plate code focus, if the fields are enabled, reports a plate-code-focused event and then
 * opens the vehicle plate sheet; otherwise it does nothing.
 */
package com.cysaria.vldl.common.identityverification.numberplate

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.IdentityVerificationEventsKeys
import com.cysaria.vldl.common.identityverification.IdentityVerificationsState

class PlateCodeFocusHandler(
    private val state: IdentityVerificationsState,
    private val events: (CommonEvent) -> Unit,
    private val openSheet: (CommonBottomSheetScreen) -> Unit
) : (CommonBottomSheetScreen) -> Unit {
    /**
     * The screen argument is ignored; VehiclePlate is always the sheet opened.
     */
    override fun invoke(context: CommonBottomSheetScreen) {
        if (state.isFieldsEnabled) {
            events.invoke(CommonEvent.ComponentFocusedEvent(IdentityVerificationEventsKeys.PlateCodeFocused.name, true))
            openSheet(CommonBottomSheetScreen.VehiclePlate)
        }
    }
}
