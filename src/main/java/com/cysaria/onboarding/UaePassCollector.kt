/*
 * Copies each emitted UAE Pass login flag into the shared UserManager singleton, replacing
 * whatever value it held before.
 */
package com.cysaria.onboarding

import com.cysaria.common.manager.usermanager.UserManager
import kotlinx.coroutines.flow.FlowCollector

internal object UaePassCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Update user manager
        val isLoggedInWithUaePass = value
        UserManager.getInstance().isUae = isLoggedInWithUaePass
    }
}
