/*
 * A no-op callback for the error sheet's show event; calling it does nothing.
 */
package com.cysaria.vldl.electric_scooter_license.views

internal object OpenErrorSheetOnShow: () -> Unit {
    override fun invoke() { }
}
