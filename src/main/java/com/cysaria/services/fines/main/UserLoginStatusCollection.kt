/*
 * Collects a Boolean login status flow, sending every value to UserLoginStatusCollector for this
 * view model.
 */
package com.cysaria.services.fines.main

import kotlinx.coroutines.flow.Flow

private class UserLoginStatusCollection(
    private val flow: Flow<Boolean>,
    private val viewModel: FineMainViewModel
) {

    suspend operator fun invoke() {
        flow.collect(UserLoginStatusCollector(viewModel))
    }
}
