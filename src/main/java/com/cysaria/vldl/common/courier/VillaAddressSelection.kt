/*
 * Marks villa as the only chosen address type, in both the four boolean flags and the isSelected
 * state of the addressType entries.
 */
package com.cysaria.vldl.common.courier

internal object VillaAddressSelection : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.isApartment = false
        reduce.isOffice = false
        reduce.isHotel = false
        reduce.isVilla = true

        // Selects the Villa entries, then clears the rest so no other type stays marked.
        reduce.addressType.filter { it.type == AddressType.Villa }.onEach { it.isSelected = true }
        reduce.addressType.filter { it.type != AddressType.Villa }.onEach { it.isSelected = false }
    }
}
