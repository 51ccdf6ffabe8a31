/*
 * A second draft callback that likewise discards its argument and simply returns Unit.
 */
package com.cysaria.alharees.madinati

import com.cysaria.database.entities.MadinatiDraftEntity

internal object DraftListSecondNoOp : (MadinatiDraftEntity) -> Unit {
    override fun invoke(p1: MadinatiDraftEntity) = Unit
}
