/*
 * A no-op callback for the error sheet's dismiss event; calling it does nothing.
 */
package com.cysaria.vldl.electric_scooter_license.views

internal object OpenErrorSheetOnDismiss: () -> Unit {
    override fun invoke() { }
}
