/*
 * Applies key to the element of items at index and returns the result as it is.
 */
package com.cysaria.parking.common

internal fun SelectHourLazyRowItemKey(
    key: Function1<Any?, Any?>,
    items: List<Any?>,
    index: Int,
): Any?
{
    return key(items.get(index))
}
