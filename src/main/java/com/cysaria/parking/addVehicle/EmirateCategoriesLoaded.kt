/*
 * Stores the fetched categories in the builder and preselects the first one's id, or 1 when the
 * list is empty.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.parking.dao.parking.CategoriesLookUpResponse

internal class EmirateCategoriesLoaded(private val list: List<CategoriesLookUpResponse>) :
    Function1<AddNewVehicleState.Builder, Unit> {
    override fun invoke(builder: AddNewVehicleState.Builder) {
        builder.categoriesList = list
        val value = list.firstOrNull()
        builder.selectedCategoryId = value?.id ?: 1
    }
}
