/*
 * Suspends while collecting the flow, storing each emitted string in the view model's
 * `userFirstName`.
 */
package com.cysaria.alharees.madinati

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<String>.collectUserFirstName(
    viewModel: MadinatiMainScreenViewModel,
): Unit =
    collect(
        UserFirstNameCollector(viewModel),
    )
