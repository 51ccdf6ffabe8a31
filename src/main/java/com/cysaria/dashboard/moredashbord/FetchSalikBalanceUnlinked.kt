/*
 * Builder step that marks Salik as unlinked when the balance fetch returns 403.
 */
package com.cysaria.dashboard.moredashbord

internal data object FetchSalikBalanceUnlinked : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {
            isLinkedToSalik = false
        }
    }

}
