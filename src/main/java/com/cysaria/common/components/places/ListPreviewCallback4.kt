/*
 * Provides a singleton function that accepts a CommonPlaceModel and ignores it.
 */
package com.cysaria.common.components.places

import com.cysaria.common.dao.place.CommonPlaceModel

private object ListPreviewCallback4 : (CommonPlaceModel) -> Unit {
    override fun invoke(it: CommonPlaceModel) = Unit
}
