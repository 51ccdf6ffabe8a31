/*
 * Applies city responses to the courier state builder, keeping the raw list in initCitiesList,
 * appending names to citiesList, and turning off fieldsLoader.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.vldl.dao.aramex.DeliveryTypeCityResponse

internal class CitiesDataBuilderAction( private val data: List<DeliveryTypeCityResponse>) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.initCitiesList = data
        data.forEach { item ->
            builder.citiesList.add(item.name)
        }
        // The check runs on the whole citiesList, so entries already there count. If both the list
        // and data are empty, the city field is hidden.
        builder.visibilityCity = builder.citiesList.isNotEmpty()
        builder.fieldsLoader = false
    }
}
