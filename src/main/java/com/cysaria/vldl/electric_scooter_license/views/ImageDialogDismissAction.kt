/*
 * Callable wrapper that forwards each invocation to the supplied dismiss-request callback.
 */
package com.cysaria.vldl.electric_scooter_license.views

internal class ImageDialogDismissAction(
    private val onDismissRequest: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}
