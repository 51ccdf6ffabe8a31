/*
 * Keeps the privacy policy screen state in a StateFlow the UI observes, filling it from the stored
 * language, a bundled JSON resource and expand/collapse taps. Every change goes through
 * PrivacyPolicyState.build, so each update is a new instance. loadJsonData must run before the
 * toggle methods have entries to act on.
 */
package com.cysaria.dashboard.more.privacyPolicy

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.dashboard.data.ContentAR
import com.cysaria.dashboard.data.ContentEN
import com.cysaria.dashboard.data.PrivacyPolicyData
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PrivacyPolicyViewModel @Inject constructor(rtaDataStore: RtaDataStore) : ViewModel() {
    /**
     * Set by setController; reading it before that call throws.
     */
    lateinit var navController: NavController
    private val _uiState = MutableStateFlow(PrivacyPolicyState())
    val uiState: StateFlow<PrivacyPolicyState> = _uiState

    init {
        // Each language the store emits replaces only the language field; collection stops when
        // viewModelScope is cleared.
        rtaDataStore.getLanguage().onEach { response ->
            _uiState.value = uiState.value.build {
                language = response
            }
        }.launchIn(viewModelScope)
    }

    fun setController(navController: NavController) {
        this.navController = navController
    }

    /**
     * Reads the whole raw resource as text and parses it with Gson into PrivacyPolicyData;
     * isLoading is true only while this blocking call runs.
     */
    fun loadJsonData(resources: Resources, resourceId: Int) {
        _uiState.value = uiState.value.build {
            isLoading = true
        }

        lateinit var jsonString: String
        try {
            jsonString = resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            Log.d("error", e.message.toString())
        }

        val gson = Gson()
        val type = object : TypeToken<PrivacyPolicyData>() {}.type
        val privacyData: PrivacyPolicyData = gson.fromJson(jsonString, type)

        _uiState.value = uiState.value.build {
            privacy = privacyData
            isLoading = false
        }
    }

    fun onItemClick(item: ContentEN) {
        // Flips expanded on every English entry equal to item, keeps the rest and their order,
        // then stores the list in a copy of privacy.
        val updatedList = _uiState.value.privacy.content_EN.map {
            if (it == item) {
                // Toggle the expanded state
                it.copy(expanded = !it.expanded)
            } else {
                it
            }
        }

        // Update the ViewModel data state with the modified list
        _uiState.value = uiState.value.build {
            privacy = privacy.copy(
                content_EN = updatedList
            )
        }
    }

    /**
     * Same toggle as onItemClick, applied only to the Arabic list; the English list is left
     * unchanged.
     */
    fun onItemClickAR(item: ContentAR) {
        val updatedList = _uiState.value.privacy.content_AR.map {
            if (it == item) {
                // Toggle the expanded state
                it.copy(expanded = !it.expanded)
            } else {
                it
            }
        }

        // Update the ViewModel data state with the modified list
        _uiState.value = uiState.value.build {
            privacy = privacy.copy(
                content_AR = updatedList
            )
        }
    }


}
