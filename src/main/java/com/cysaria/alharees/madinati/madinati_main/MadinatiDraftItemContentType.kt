package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.database.entities.MadinatiDraftEntity

internal class MadinatiDraftItemContentType(
    private val items: List<MadinatiDraftEntity>
) : Function1<Int, String?> {
    /**
     * Always returns null, but still reads items[index], so an out-of-range index throws here too.
     */
    override fun invoke(index: Int): String? {
        // All drafts share the default (null) content type
        items[index]
        return null
    }
}
