/*
 * Returns null for any item, used as the shared content type.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

object MissingTypeNullKey : Function1<Any, Nothing?> {
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
