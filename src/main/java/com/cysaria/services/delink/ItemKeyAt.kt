/*
 * Turns a per-service key function into a lookup by index into items. Out-of-range indexes throw.
 */
package com.cysaria.services.delink

import com.cysaria.services.data.DeLinkService

internal class ItemKeyAt(
    private val key: (DeLinkService) -> Any,
    private val items: List<DeLinkService>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
