/*
 * Suspends while collecting the flow, storing each emission in the view model's `userName`.
 */
package com.cysaria.alharees.madinati

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<String>.collectUserName(viewModel: MadinatiMainScreenViewModel): Unit =
    collect(
        UserNameCollector(viewModel),
    )
