/*
 * Turns a per-service content-type function into a lookup by index into items. An index outside
 * items makes the list lookup throw.
 */
package com.cysaria.services.delink

import com.cysaria.services.data.DeLinkService

internal class ItemContentTypeAt(
    private val contentType: (DeLinkService) -> Nothing?,
    private val items: List<DeLinkService>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
