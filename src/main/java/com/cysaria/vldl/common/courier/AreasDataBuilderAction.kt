/*
 * Turns a list of delivery-type city responses into courier state, putting each name into
 * emiratesList, the whole list into areasList, and clearing fieldsLoader.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.vldl.dao.aramex.DeliveryTypeCityResponse

internal class AreasDataBuilderAction(private val data: List<DeliveryTypeCityResponse>) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        // Appends without clearing, so repeated calls or duplicate names accumulate entries.
        data.forEach { item ->
            builder.emiratesList.add(item.name)
        }
        builder.areasList = data
        builder.fieldsLoader = false
    }
}
