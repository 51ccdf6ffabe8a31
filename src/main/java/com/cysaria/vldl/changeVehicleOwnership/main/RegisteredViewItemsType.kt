/*
 * A content-type function that returns null for any item it is given.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

object RegisteredViewItemsType : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? {
        return null
    }
}
