/*
 * Does nothing when invoked; it fills a required no-argument callback slot.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

private object GenderListEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
