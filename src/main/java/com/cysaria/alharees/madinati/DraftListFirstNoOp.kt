/*
 * A draft callback that ignores the given draft and does nothing when invoked.
 */
package com.cysaria.alharees.madinati

import com.cysaria.database.entities.MadinatiDraftEntity

internal object DraftListFirstNoOp : (MadinatiDraftEntity) -> Unit {
    override fun invoke(p1: MadinatiDraftEntity) = Unit
}
