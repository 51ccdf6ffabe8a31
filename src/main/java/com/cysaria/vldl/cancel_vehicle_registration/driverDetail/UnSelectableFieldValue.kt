/*
 * Accepts a String, ignores it and returns Unit.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import kotlin.jvm.internal.Lambda

private object UnSelectableFieldValue : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
