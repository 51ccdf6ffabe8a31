/*
 * Click handler for the save-address button: it reports the click, then closes the sheet.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.CommonEvent

import kotlin.jvm.internal.Lambda

internal class CourierAddressBottomSheetKt_CourierAddressBottomSheet_1_1_3_11_1_1(private val events: (CommonEvent) -> Unit, private val closeSheet: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The event is sent before closeSheet runs, so listeners see the save click first.
        events(CommonEvent.ComponentClickedEvent(AddressTypeEventsKey.SaveAddressClicked.name))
        closeSheet()
    }
}
