/*
 * Function object that does nothing when invoked, usable wherever a callback is required.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

internal object PreviewPendingNoOp6 : () -> Unit { override fun invoke(): Unit = Unit }
