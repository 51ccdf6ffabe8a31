/*
 * Adapts a flow of nullable user profiles into a flow of their usernames, emitting once per
 * upstream value, and null when the profile is null.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UsernameMapFlow(
    private val upstream: Flow<UserProfile?>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(object : FlowCollector<UserProfile?> {
            override suspend fun emit(it: UserProfile?) {
                collector.emit(it?.username)
            }
        })
    }
}
