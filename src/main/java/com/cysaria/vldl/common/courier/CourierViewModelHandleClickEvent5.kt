package com.cysaria.vldl.common.courier

internal object CourierViewModelHandleClickEvent5 : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        // Sets only the label; flags and selection are not touched.
        reduce.typeAddress = "Office"

    }
}
