/*
 * A singleton no-argument callback that ignores every call and returns Unit.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

private object ChassisNumberPreviewNoop2 : () -> Unit {
    override fun invoke() = Unit
}
