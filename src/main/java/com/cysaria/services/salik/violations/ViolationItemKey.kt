/*
 * Turns a key function of index and violation into one of index only, by reading the violation
 * from items.
 */
package com.cysaria.services.salik.violations

import com.cysaria.services.dao.violation.Violation

class ViolationItemKey(private val key: (index: Int, item: Violation) -> Any, private val items: List<Violation>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
