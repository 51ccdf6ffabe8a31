/*
 * Holds the submitted-report list and a loading flag; build copies this state into a Builder, lets
 * the block change the list and returns a new state.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.database.entities.ReportSubmitEntity

class SubmittedReportScreenState(
    val reportListDb: List<ReportSubmitEntity> = emptyList(),
    val isLoading: Boolean = false,
) {

    fun build(block: (Builder.() -> Unit)): SubmittedReportScreenState {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    class Builder(state: SubmittedReportScreenState) {

        var reportListDb = state.reportListDb

        /**
         * Always resets isLoading to false, whatever the source state held.
         */
        fun build(): SubmittedReportScreenState {
            return SubmittedReportScreenState(
                reportListDb = reportListDb,
                isLoading = false
            )
        }

    }
}
