/*
 * Accepts a text string and ignores it, for inputs needing no handler.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

private object NoOpTextChange : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
