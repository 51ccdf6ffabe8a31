/*
 * Suspends while collecting the profile flow, and each emission updates UI state through
 * UserProfileCollector.
 */
package com.cysaria.services

import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.flow.Flow

suspend fun collectUserProfile(flow: Flow<UserProfile?>, viewModel: ServicesViewModel) {
    flow.collect(UserProfileCollector(viewModel))
}
