/*
 * Singleton function that returns the given place's id as an Any? key.
 */
package com.cysaria.common.components.places

import com.cysaria.common.dao.place.CommonPlaceModel

private object PlacesListViewKey : (CommonPlaceModel) -> Any? {
    override fun invoke(it: CommonPlaceModel) = it.id
}
