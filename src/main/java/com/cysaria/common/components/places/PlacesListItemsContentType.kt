/*
 * Turns a per-place content-type function into an index-based lookup over a fixed list.
 */
package com.cysaria.common.components.places

import com.cysaria.common.dao.place.CommonPlaceModel

@Suppress("ClassName")
public class PlacesListItemsContentType(
    private val contentType: (CommonPlaceModel) -> Any?,
    private val items: List<CommonPlaceModel>
) :
    (@ParameterName(name = "index") Int) -> @ParameterName(name = "type") Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return contentType(items[index])
    }
}
