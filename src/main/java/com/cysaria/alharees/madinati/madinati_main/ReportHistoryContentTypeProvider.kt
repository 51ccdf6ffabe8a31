/*
 * Adapts an item-based content-type lambda to an index-based one; an index outside items throws
 * when the list is read.
 */
package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.database.entities.ReportSubmitEntity

class ReportHistoryContentTypeProvider(
    private val contentType: (p1: Any) -> Any?,
    private val items: List<ReportSubmitEntity>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
