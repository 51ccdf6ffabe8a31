/*
 * Turns a caller's (index, draft) key function into one that takes only an index.
 */
package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.database.entities.MadinatiDraftEntity

internal class MadinatiDraftItemKey(
    private val key: (Int, MadinatiDraftEntity) -> Any,
    private val items: List<MadinatiDraftEntity>
) : Function1<Int, Any> {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
