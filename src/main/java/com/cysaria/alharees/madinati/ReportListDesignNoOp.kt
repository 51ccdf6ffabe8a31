package com.cysaria.alharees.madinati

import com.cysaria.database.entities.ReportSubmitEntity

// Default delete handler that ignores the report.
private object ReportListDesignNoOp : (ReportSubmitEntity) -> Unit {
    /**
     * Leaves the report untouched; the entity is neither read nor changed.
     */
    override fun invoke(it: ReportSubmitEntity) = Unit
}
