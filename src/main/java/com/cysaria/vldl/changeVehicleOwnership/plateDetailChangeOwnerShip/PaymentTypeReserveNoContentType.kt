/*
 * A content-type function that ignores its item and always returns null.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

public data object PaymentTypeReserveNoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
