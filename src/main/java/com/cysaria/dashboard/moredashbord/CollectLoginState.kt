/*
 * Feeds each login-state emission into UserLoginCollector until the flow ends.
 */
package com.cysaria.dashboard.moredashbord

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Boolean>.collectLoginState(
    viewModel: MoreDashboardViewModel
) {
    this.collect(UserLoginCollector(viewModel))
}
