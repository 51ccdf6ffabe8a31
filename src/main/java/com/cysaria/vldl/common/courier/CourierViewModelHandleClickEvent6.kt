package com.cysaria.vldl.common.courier

internal object CourierViewModelHandleClickEvent6 : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.apartment = false
        // Office becomes the only true flag, and the list below keeps matching entries selected.
        reduce.office = true
        reduce.hotel = false
        reduce.villa = false

        // Selects Office entries and deselects every other type in the same list.
        reduce.addressType.filter { it.type == AddressType.Office }.onEach { it.selected = true }
        reduce.addressType.filter { it.type != AddressType.Office }.onEach { it.selected = false }

    }
}
