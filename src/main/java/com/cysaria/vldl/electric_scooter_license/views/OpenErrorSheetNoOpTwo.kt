/*
 * Like OpenErrorSheetNoOpOne, this is a stateless callback whose invocation has no effect.
 */
package com.cysaria.vldl.electric_scooter_license.views

internal object OpenErrorSheetNoOpTwo : () -> Unit {
    override operator fun invoke() = Unit
}
