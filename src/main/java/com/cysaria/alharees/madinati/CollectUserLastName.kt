/*
 * Suspends while collecting the flow, storing each emitted string in the view model's
 * `userLastName`.
 */
package com.cysaria.alharees.madinati

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<String>.collectUserLastName(
    viewModel: MadinatiMainScreenViewModel,
): Unit =
    collect(
        UserLastNameCollector(viewModel),
    )
