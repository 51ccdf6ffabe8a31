/*
 * One stateless object; every call returns immediately without touching any state.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

// No-op default callback
internal object SuccessfulRemovedSheetContentLambda1 : Function0<Unit> {
    override fun invoke() {}
}
