/*
 * Maps a list index to contentType(items[index]); an index outside items makes List.get throw.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

public class PaymentTypeReserveContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
