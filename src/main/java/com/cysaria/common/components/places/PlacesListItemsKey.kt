/*
 * Maps a list index to the non-null key that the given function derives from that place.
 */
package com.cysaria.common.components.places

import com.cysaria.common.dao.place.CommonPlaceModel

@Suppress("ClassName")
public class PlacesListItemsKey(
    private val key: (CommonPlaceModel) -> Any,
    private val items: List<CommonPlaceModel>
) :
    (@ParameterName(name = "index") Int) -> @ParameterName(name = "key") Any {
    override fun invoke(index: Int): Any {
        // Out-of-range indexes throw.
        return key(items[index])
    }
}
