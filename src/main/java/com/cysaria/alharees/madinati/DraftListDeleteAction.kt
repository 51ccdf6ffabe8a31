/*
 * Binds one draft to a delete callback, giving a no-argument action that hands that draft to
 * onDelete.
 */
package com.cysaria.alharees.madinati

import com.cysaria.database.entities.MadinatiDraftEntity

internal class DraftListDeleteAction(
    private val onDelete: (MadinatiDraftEntity) -> Unit,
    private val entity: MadinatiDraftEntity
) : () -> Unit {
    override fun invoke() {
        onDelete.invoke(entity)
    }
}
