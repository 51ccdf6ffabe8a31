/*
 * Reports a plate ownership list as empty only when it has no items.
 */
package com.cysaria.docs.ui_new

import com.cysaria.docs.dao.DocData

internal object PlateOwnershipEmptyCheck : Function1<List<DocData>, Boolean> {
    override fun invoke(it: List<DocData>): Boolean {
        return it.isEmpty()
    }
}
