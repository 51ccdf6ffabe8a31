package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.database.entities.ReportSubmitEntity

/**
 * Adapts an item-based key lambda to an index-based one by reading the report at that index.
 */
class ReportHistoryKeyProvider(
    private val key: (p1: Any) -> Any,
    private val items: List<ReportSubmitEntity>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
