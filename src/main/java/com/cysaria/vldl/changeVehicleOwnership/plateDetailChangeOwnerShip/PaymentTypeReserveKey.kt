/*
 * Turns an index into a key by passing items[index] to key.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

public class PaymentTypeReserveKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
