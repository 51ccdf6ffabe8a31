/*
 * Suspends while passing every Boolean from the flow to a UserTypeCollector.
 */
package com.cysaria.services

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Boolean>.collectUserType(viewModel: ServicesViewModel) {
    collect(UserTypeCollector(viewModel = viewModel))
}
