/*
 * Keeps one process-wide DashboardManager, created lazily on first read of instance, whose mutable
 * financialSummuryResponse lets callers share a summary.
 */
package com.cysaria.dashboard.manager

import com.cysaria.common.dao.FinancialSummuryResponse

class DashboardManager private constructor() {

    companion object {
        val instance: DashboardManager by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = DashboardManager()
    }

    var financialSummuryResponse: FinancialSummuryResponse? = null

}
