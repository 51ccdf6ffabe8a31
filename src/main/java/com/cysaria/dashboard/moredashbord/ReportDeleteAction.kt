/*
 * A no-argument callback that passes the bound report entity's id to onDelete.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.database.entities.ReportSubmitEntity

private class ReportDeleteAction(
    private val onDelete: (Int) -> Unit,
    private val data: ReportSubmitEntity
) : () -> Unit {
    override fun invoke() {
        onDelete.invoke(data.id)
    }
}
