/*
 * Feeds each emitted traffic file number into UserTypeCollector until the flow ends.
 */
package com.cysaria.dashboard.moredashbord

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<String>.collectUserType(
    viewModel: MoreDashboardViewModel
) {
    this.collect(UserTypeCollector(viewModel))
}
