/*
 * Builder update that replaces reportListDb with the list given at construction.
 */
package com.cysaria.alharees.madinati

import com.cysaria.database.entities.ReportSubmitEntity

internal class ReportListUpdate(
    private val reports: List<ReportSubmitEntity>
) : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        stateBuilder.reportListDb = reports
    }
}
