/*
 * Function object that does nothing when invoked, usable wherever a callback is required.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

internal object PreviewSuccessAramexNoOp4 : () -> Unit { override fun invoke(): Unit = Unit }
