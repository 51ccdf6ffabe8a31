/*
 * Marks Salik as linked and sets the balance text and account id from a fetched account.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.FinancialSummuryResponse

internal class FetchSalikBalanceSuccess(
    private val response: FinancialSummuryResponse
) : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {
            isLinkedToSalik = true
            // Commas are stripped only for this check. 1,250.50 parses to 1250.5, so the original
            // text is kept, while -3 or unparsable text shows 0.
            val balance = response.accountBalance?.replace(",", "")?.toDoubleOrNull() ?: 0.0
            salikBalance = if (balance > 0.0) {
                response.accountBalance.toString()
            } else {
                "0"
            }
            accountSalikId = response.accountId
        }

    }
}
