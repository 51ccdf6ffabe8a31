package com.cysaria.services.salik.violations

import com.cysaria.services.dao.violation.Violation

class ViolationItemContentType(private val items: List<Violation>) : Function1<Int, Any?> {
    // All items share the same (null) content type.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, even though the result is unused.
        items[index]
        return null
    }
}
