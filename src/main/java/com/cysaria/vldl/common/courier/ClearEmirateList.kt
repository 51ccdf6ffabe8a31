/*
 * Empties the emirate and area lists and stops the fields loader; EmirateListCollector applies it
 * on no content.
 */
package com.cysaria.vldl.common.courier

internal object ClearEmirateList : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.emiratesList = ArrayList()
        builder.areasList = emptyList()
        builder.fieldsLoader = false
    }
}
