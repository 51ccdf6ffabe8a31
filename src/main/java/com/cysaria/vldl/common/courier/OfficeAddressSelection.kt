/*
 * Marks office as the only chosen address type, in both the four boolean flags and the isSelected
 * state of the addressType entries.
 */
package com.cysaria.vldl.common.courier

internal object OfficeAddressSelection : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.isApartment = false
        reduce.isOffice = true
        reduce.isHotel = false
        reduce.isVilla = false

        // Entries of type Office become selected and all remaining entries are deselected.
        reduce.addressType.filter { it.type == AddressType.Office }.onEach { it.isSelected = true }
        reduce.addressType.filter { it.type != AddressType.Office }.onEach { it.isSelected = false }

    }
}
