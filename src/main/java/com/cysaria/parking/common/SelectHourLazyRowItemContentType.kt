/*
 * Takes the element of items at index and returns whatever contentType maps it to.
 */
package com.cysaria.parking.common

internal fun SelectHourLazyRowItemContentType(
    contentType: Function1<Any?, Any?>,
    items: List<Any?>,
    index: Int,
): Any?
{
    return contentType(items.get(index))
}
