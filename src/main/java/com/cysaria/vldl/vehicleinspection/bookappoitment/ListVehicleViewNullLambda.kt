/*
 * Shared function object that returns null for any argument.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

private object ListVehicleViewNullLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
