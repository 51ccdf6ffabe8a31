/*
 * Flow that maps a nullable UserProfile flow to usernames by wrapping each downstream collector in
 * UsernameMapCollector, so each collect re-collects the upstream flow.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UsernameMapFlow(
    private val flow: Flow<UserProfile?>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) = flow.collect(
        UsernameMapCollector(
            collector = collector
        )
    )
}
