/*
 * Marks apartment as the only chosen address type, both in the four boolean flags and in the
 * isSelected state of the addressType entries.
 */
package com.cysaria.vldl.common.courier

internal object ApartmentAddressSelection : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.isApartment = true

        reduce.isOffice = false
        reduce.isHotel = false
        reduce.isVilla = false

        // Two passes over addressType: entries of type Apartment are set selected and every other
        // entry is cleared.
        reduce.addressType.filter { it.type == AddressType.Apartment }.onEach { it.isSelected = true }
        reduce.addressType.filter { it.type != AddressType.Apartment }.onEach { it.isSelected = false }
    }
}
