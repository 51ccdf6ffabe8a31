/*
 * Supplies composables with a Hilt-injected CommunityNeedRequestViewModel scoped to the community
 * back stack entry, so every screen under that entry shares one instance.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import com.cysaria.common.utils.NavControllerUtils

private const val COMMUNITY_KEY = "community"
private const val CONSULTATION_KEY = "consultation"


@Composable
fun NavController.communitySharedViewModel(): CommunityNeedRequestViewModel {
    val current = currentBackStackEntry
    // Keyed on the current entry so the lookup reruns after each navigation change rather than
    // keeping a stale or missing entry.
    val communityBackStackEntryId = remember(current, COMMUNITY_KEY) {
        NavControllerUtils.getBackStackEntryNullable(this, COMMUNITY_KEY)
    }

    // Scope the view model to the community back stack entry when present,
    // otherwise fall back to the local owner.
    val viewModelStoreOwner = communityBackStackEntryId
        ?: LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // Callers passing the same owner receive the same cached instance.
    return hiltViewModel(viewModelStoreOwner)
}
