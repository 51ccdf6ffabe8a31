/*
 * Binds one draft to a click callback, giving a no-argument action that passes that draft on.
 */
package com.cysaria.alharees.madinati

import com.cysaria.database.entities.MadinatiDraftEntity

internal class DraftListClickAction(
    private val onClick: (MadinatiDraftEntity) -> Unit,
    private val entity: MadinatiDraftEntity
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(entity)
    }
}
