/*
 * Appends each response name to emiratesList and stores the responses as areasList. It then picks
 * the "Dubai" areas through the view model, shows the area field only when there are some, and
 * stops the fields loader.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.vldl.dao.aramex.DeliveryTypeCityResponse

class SetAreasDataUpdate(private val data : List<DeliveryTypeCityResponse>, private val viewModel : CourierViewModel) : (CourierDriverState.Builder)-> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        // Names are added to the existing list, so they build up across calls until
        // InitListsUpdate resets it.
        data.forEach { builder.emiratesList.add(it.name) }
        builder.areasList = data
        builder.selectedEmirateAreasList = viewModel.getAppropriateAreas("Dubai", builder.areasList)
        builder.visibilityArea = builder.selectedEmirateAreasList.isNotEmpty()
        builder.fieldsLoader = false
    }
}
