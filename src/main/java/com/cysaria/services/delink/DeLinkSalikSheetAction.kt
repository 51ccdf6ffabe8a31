/*
 * Wraps a sheet-opening callback so that it runs only when the service's type is SALIK; for any
 * other type, invoking this does nothing.
 */
package com.cysaria.services.delink

import com.cysaria.services.data.DeLinkService
import com.cysaria.services.data.DeLinkServiceType

// Opens the bottom sheet only for Salik services.
internal class DeLinkSalikSheetAction(
    private val service: DeLinkService,
    private val openBottomSheet: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (service.type == DeLinkServiceType.SALIK) {
            openBottomSheet.invoke()
        }
    }
}
