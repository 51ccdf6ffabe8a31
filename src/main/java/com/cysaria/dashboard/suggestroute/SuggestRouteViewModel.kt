/*
 * Hilt-injected view model that copies the stored language and user first name into plain
 * properties. Each property is updated by its own coroutine in viewModelScope, which collects a
 * flow from RtaDataStore, and both collections stop when the view model is cleared.
 */
package com.cysaria.dashboard.suggestroute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.cache.RtaDataStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class SuggestRouteViewModel @Inject constructor(private val rtaDataStore: RtaDataStore) :
    ViewModel() {
    /**
     * Read-only alias of language.
     */
    val appLanguage: String
        get() = language

    /**
     * Stays "en" until the language flow emits. These are plain properties, so readers get no
     * notice of changes and must read again.
     */
    var language: String = "en"
    /**
     * Empty until the first-name flow emits. Only this class can set it.
     */
    var userName: String = ""
        private set

    init {
        viewModelScope.launch {
            rtaDataStore.getLanguage().collect {
                language = it
            }
        }
        rtaDataStore.getUserFirstName().let { firstNameFlow ->
            viewModelScope.launch {
                firstNameFlow.collect {
                    userName = it
                }
            }
        }
    }
}
