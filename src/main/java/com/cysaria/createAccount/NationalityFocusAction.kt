/*
 * Handles focus on the nationality field by first reporting a focus event that carries the
 * NationalityFocused name and true, and then asking the caller to open NationaliyBottomSheet.
 */
package com.cysaria.createAccount

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent

internal class NationalityFocusAction(private val events: (CommonEvent) -> Unit, private val openSheet: (CommonBottomSheetScreen) -> Unit) : Function1<CommonBottomSheetScreen, Unit> {
    override fun invoke(screen: CommonBottomSheetScreen) {
        events.invoke(CommonEvent.ComponentFocusedEvent(CreateAccountEvent.NationalityFocused.name, true))
        openSheet.invoke(CommonBottomSheetScreen.NationaliyBottomSheet)
    }
}
