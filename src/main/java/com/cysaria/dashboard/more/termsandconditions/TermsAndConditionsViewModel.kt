/*
 * Keeps the terms-and-conditions screen state in one StateFlow and replaces the whole value on
 * each change. On creation it starts copying the stored language into UserManager. It then copies
 * the current language into the state and fills both menu lists from their enum values.
 * loadJsonData parses a raw JSON resource and publishes its entries grouped by groupId, with the
 * loader flag set around the work.
 */
package com.cysaria.dashboard.more.termsandconditions

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.dashboard.common.MoreBaseViewModel
import com.cysaria.dashboard.data.termsandconditions.TermsAndConditionsResponse
import com.cysaria.dashboard.more.data.SecurityAndPrivacyPoliciesItem
import com.cysaria.dashboard.more.data.TermsAndConditionsListItem
import java.io.IOException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TermsAndConditionsViewModel @Inject constructor(private val rtaDataStore: RtaDataStore) :
    MoreBaseViewModel() {

    /**
     * Rebuilt from the enum's declaration order on every access.
     */
    private val termsAndConditionsItems: List<TermsAndConditionsListItem>
        get() {
            return TermsAndConditionsListItem.values().toList()
        }


    private val securityAndPoliciesItems: List<SecurityAndPrivacyPoliciesItem>
        get() {
            return SecurityAndPrivacyPoliciesItem.values().toList()
        }


    private val _uiState = MutableStateFlow(TermsAndConditionsState())
    /**
     * Read-only view of _uiState, so observers see each replaced state value.
     */
    val uiState: StateFlow<TermsAndConditionsState> = _uiState

    init {
        rtaDataStore.getLanguage().let {
            viewModelScope.launch {
                // Runs for the view model's lifetime; each emitted language overwrites the shared
                // UserManager value but does not itself update uiState.
                it.collect {
                   UserManager.instance.language = it
                }
            }
        }

        _uiState.value = uiState.value.build {
            // Takes whatever language UserManager holds at this moment, or "en" when it is null.
            language = UserManager.instance.language?:"en"
        }

        _uiState.value = uiState.value.build {
            termsAndConditionsList = termsAndConditionsItems
            securityAndPrivacyList= securityAndPoliciesItems


        }
    }

    /**
     * Reading and parsing run on the caller's thread; nothing here moves them off it.
     */
    fun loadJsonData(resources: Resources, resourceId: Int) {
        _uiState.value = uiState.value.build {
           loader = true
        }
        // Stays uninitialized if reading fails, so the access below throws
        lateinit var jsonString: String
        try {
            jsonString = resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            Log.d("error",ioException.message.toString())
        }

        val listType = object : TypeToken<List<TermsAndConditionsResponse>>() {}.type
        val dataList: List<TermsAndConditionsResponse> = Gson().fromJson(jsonString, listType)

        // Organize data by groupId
        val groupedList: List<List<TermsAndConditionsResponse>> =
                dataList.groupBy { it.groupId?:0 }
                .values.toList()

        _uiState.value = uiState.value.build {
            termsList = groupedList
            loader = false
        }

    }


}
