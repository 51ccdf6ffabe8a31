/*
 * Backs the FAQ list screen by tracking the display language, parsing a raw JSON resource into
 * FaqData, and opening the detail screen for a chosen group. loadJsonData sets isLoading, reads
 * and parses the resource, then publishes the data with isLoading cleared in one update.
 * setController must run before onItemClick, which uses the stored controller.
 */
package com.cysaria.dashboard.more.faq

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.dashboard.data.FaqData
import com.cysaria.dashboard.data.FaqDataItem
import com.cysaria.navigation.DashboardDirection
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.io.readText

class FaqViewModel @Inject constructor(private val rtaDataStore: RtaDataStore) : ViewModel() {
    private val _uiState = MutableStateFlow(FaqViewState())
    val uiState: StateFlow<FaqViewState> = _uiState
    lateinit var navController: NavController

    init {
        // The screen picks the file on its first frame, before the store's first value arrives.
        _uiState.value = uiState.value.build { language = UserManager.instance.language ?: "en" }
        // Every language the store emits replaces the current one, collected in viewModelScope so
        // collection stops when the view model is cleared.
        rtaDataStore.getLanguage().onEach {
            _uiState.value = uiState.value.build {
                language = it
            }
        }.launchIn(viewModelScope)
    }

    fun setController(navController: NavController) {
        this.navController = navController
    }

    fun loadJsonData(resources: Resources, resourceId: Int) {
        _uiState.value = uiState.value.build {
            isLoading = true
        }

        lateinit var jsonString: String
        try {
            // use closes the reader, and with it the raw resource stream, after the whole text is
            // read, even when reading throws.
            jsonString = resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
        } catch (ex: IOException) {
            Log.d("error", ex.message.toString())
        }

        // Convert JSON string to data model
        val listType = object : TypeToken<FaqData>() {}.type
        val data: FaqData = Gson().fromJson(jsonString, listType)
        Log.e("Print", data.toString())
        _uiState.value = uiState.value.build {
            faqData = data
            isLoading = false
        }
    }

    fun onItemClick(item: FaqDataItem) {
        // A new FaqDataItem built from the group's title and entries is stored under
        // detailArgument on the current back stack entry; with no current entry nothing is stored,
        // but navigation still happens.
        navController.currentBackStackEntry?.savedStateHandle?.set(
            "detailArgument",
            FaqDataItem(item.groupTitle, item.value)
        )
        navController.navigate(DashboardDirection.faqDetailScreen.destination)
    }
}
