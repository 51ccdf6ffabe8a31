/*
 * Builder step that stores the number of submitted reports as text; an empty list gives "0".
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.database.entities.ReportSubmitEntity

class ReportsCountUpdate(private val list: List<ReportSubmitEntity>) :
    (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        builder.reportDescriptionCount = list.size.toString()
    }
}
