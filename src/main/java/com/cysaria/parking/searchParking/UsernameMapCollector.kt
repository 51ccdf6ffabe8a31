/*
 * Collector adapter that casts each value to UserProfile? and forwards its username, or null for a
 * null profile.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.flow.FlowCollector

class UsernameMapCollector<T>(
    private val collector: FlowCollector<String?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit((value as UserProfile?)?.username)
}
