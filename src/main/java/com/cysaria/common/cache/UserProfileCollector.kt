/*
 * Decodes the JSON stored under RtaDataStore.USER_PROFILE into a UserProfile with the shared gson
 * instance and forwards it downstream.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.flow.FlowCollector

class UserProfileCollector(private val downstream: FlowCollector<UserProfile?>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val userJson = value[RtaDataStore.USER_PROFILE]
        // Missing, empty or whitespace-only JSON gives null without reaching the parser.
        val userProfile: UserProfile? =
            if (userJson.isNullOrBlank()) null else gson.fromJson(userJson, UserProfile::class.java)

        downstream.emit(userProfile)
    }
}
