/*
 * Another no-argument function that has no effect when invoked.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type

internal object OpenErrorSheetSecondAction : () -> Unit {
    @Suppress("NOTHING_TO_INLINE")
    override inline fun invoke() = Unit
}
