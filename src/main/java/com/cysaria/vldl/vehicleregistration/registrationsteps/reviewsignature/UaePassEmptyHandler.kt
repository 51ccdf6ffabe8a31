/*
 * A single shared String callback that ignores its argument and does nothing.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

internal object UaePassEmptyHandler : (String) -> Unit {
    override fun invoke(it: String) {}

}
