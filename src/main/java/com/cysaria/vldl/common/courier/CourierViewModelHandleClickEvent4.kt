package com.cysaria.vldl.common.courier

internal object CourierViewModelHandleClickEvent4 : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.apartment = false
        reduce.office = false
        reduce.hotel = false
        // Villa becomes the only true flag, and the list below keeps matching entries selected.
        reduce.villa = true

        // Selects Villa entries and deselects every other type in the same list.
        reduce.addressType.filter { it.type == AddressType.Villa }.onEach { it.selected = true }
        reduce.addressType.filter { it.type != AddressType.Villa }.onEach { it.selected = false }
    }
}
