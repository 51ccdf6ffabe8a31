/*
 * Binds one place to a handler, so a no-argument call forwards that place to it.
 */
package com.cysaria.common.components.places

import com.cysaria.common.dao.place.CommonPlaceModel

private class PlacesListViewSelectItem(
    private val onItemSelected: (CommonPlaceModel) -> Unit,
    private val item: CommonPlaceModel
) : () -> Unit {
    override fun invoke() {
        onItemSelected(item)
    }
}
