/*
 * Shared builder update that resets showSuccessfullyCheckoutSpr to null, touching no other field.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal object ResetSuccessfullyCheckoutSprUpdate : Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.showSuccessfullyCheckoutSpr = null
    }
}
