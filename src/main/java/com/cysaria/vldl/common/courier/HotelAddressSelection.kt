/*
 * Marks hotel as the only chosen address type, in both the four boolean flags and the isSelected
 * state of the addressType entries.
 */
package com.cysaria.vldl.common.courier

internal object HotelAddressSelection : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.isApartment = false
        reduce.isOffice = false
        reduce.isHotel = true
        reduce.isVilla = false
        // Selects the Hotel entries first, then clears every entry of any other type.
        reduce.addressType.filter { it.type == AddressType.Hotel }.onEach { it.isSelected = true }
        reduce.addressType.filter { it.type != AddressType.Hotel }.onEach { it.isSelected = false }
    }
}
