/*
 * Loads the user's language and profile from the data store when the first collector subscribes to
 * isInitialized, then exposes them together with the happiness meter URL and secret from the build
 * config. Subscription runs loadInit, which fetches both values in parallel and then sets the init
 * flag to true. Callers should read userProfile and language only after isInitialized emits true.
 */
package com.cysaria.common.happiness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.UserProfile
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HappinessMeterVM @Inject constructor(private val buildConfig: ModulesBuildConfig, private val rtaDataStore: RtaDataStore) : ViewModel(){
    private val _isInitialized = MutableStateFlow(false)
    // Loading starts when the first collector subscribes
    val isInitialized: StateFlow<Boolean> = _isInitialized.onStart {
        // With WhileSubscribed(5000), the upstream stops five seconds after the last collector
        // leaves. A later subscriber restarts it, so loadInit can run more than once.
        loadInit()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    var userProfile: UserProfile? = null
        private set

    var language = "en"
        private set

    /**
     * Both reads run at once, and awaitAll keeps list order, so index 0 holds the language and
     * index 1 holds the profile. A null result keeps the current value, which starts as "en" or
     * null.
     */
    private fun loadInit() {
        viewModelScope.launch {
            listOf(
                async { rtaDataStore.getLanguage().firstOrNull() },
                async { rtaDataStore.getUserProfile().firstOrNull() }
            ).awaitAll().let {
                if (it.getOrNull(1) != null) userProfile = it.getOrNull(1) as UserProfile
                if (it.getOrNull(0) != null) language = it.getOrNull(0) as String
            }
            // Set only after both reads finish, so a true value means the fields have their final
            // values for this load.
            _isInitialized.value = true
        }
    }


    /**
     * Each access reads the build config again, and the view model stores no copy.
     */
    val happinessMeterUrl get() = buildConfig.happinessMeterUrl
    val happinessMeterSecret get() = buildConfig.happinessMeterSecret
}
