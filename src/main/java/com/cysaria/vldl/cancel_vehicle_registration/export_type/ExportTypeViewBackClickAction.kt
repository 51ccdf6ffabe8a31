/*
 * Wraps the back-button callback as a no-argument function that forwards each call unchanged.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type

internal class ExportTypeViewBackClickAction(
    private val onClickBackButton: () -> Unit,
) : () -> Unit {
    @Suppress("NOTHING_TO_INLINE")
    override inline fun invoke() {
        onClickBackButton.invoke()
    }
}
