package com.cysaria.vldl.common.courier

internal object CourierViewModelHandleClickEvent8 : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.apartment = false
        reduce.office = false
        // Hotel becomes the only true flag, and the list below keeps matching entries selected.
        reduce.hotel = true
        reduce.villa = false
        // Selects Hotel entries and deselects every other type in the same list.
        reduce.addressType.filter { it.type == AddressType.Hotel }.onEach { it.selected = true }
        reduce.addressType.filter { it.type != AddressType.Hotel }.onEach { it.selected = false }
    }
}
