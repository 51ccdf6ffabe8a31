/*
 * Supplies each row's key by applying key to the index and items[index].
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

class ModifyPodPermitItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
