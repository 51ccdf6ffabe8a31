/*
 * A shared callback that does nothing when invoked and returns Unit.
 */
package com.cysaria.vldl.electric_scooter_license.views

internal object OpenErrorSheetNoOpOne : () -> Unit {
    override operator fun invoke() = Unit
}
