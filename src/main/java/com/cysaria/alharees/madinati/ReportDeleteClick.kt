/*
 * Binds one report to a delete callback, so a no-argument call deletes that report.
 */
package com.cysaria.alharees.madinati

import com.cysaria.database.entities.ReportSubmitEntity

private class ReportDeleteClick(
    private val onDelete: (ReportSubmitEntity) -> Unit,
    private val data: ReportSubmitEntity
) : () -> Unit {
    override fun invoke() {
        onDelete.invoke(data)
    }
}
