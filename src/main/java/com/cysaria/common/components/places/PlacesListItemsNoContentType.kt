/*
 * Offers a shared function that ignores its item and always returns null.
 */
package com.cysaria.common.components.places

@Suppress("ClassName")
public object PlacesListItemsNoContentType :
    (@ParameterName(name = "item") Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
