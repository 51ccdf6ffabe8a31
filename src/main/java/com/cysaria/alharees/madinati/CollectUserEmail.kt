/*
 * Suspends while collecting the flow, storing each emitted string in the view model's `userEmail`.
 */
package com.cysaria.alharees.madinati

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<String>.collectUserEmail(viewModel: MadinatiMainScreenViewModel): Unit =
    collect(
        UserEmailCollector(viewModel),
    )
