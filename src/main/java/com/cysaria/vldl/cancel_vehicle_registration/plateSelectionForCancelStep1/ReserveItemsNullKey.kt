/*
 * A key function that returns null for every argument it receives.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

private object ReserveItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
