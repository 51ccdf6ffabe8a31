/*
 * Drives the about-app screen by exposing AboutAppState through a StateFlow and seeding its
 * language from UserManager. It also shares a store link, reads the installed version name and
 * fills the entry list from a raw JSON resource. Each state change replaces the StateFlow value
 * with a rebuilt copy, so collectors receive a new instance.
 */
package com.cysaria.dashboard.more.aboutapp

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.shareIntent
import com.cysaria.dashboard.common.MoreBaseViewModel
import com.cysaria.dashboard.data.termsandconditions.TermsAndConditionsResponse

import java.io.IOException
import java.io.InputStream

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AboutAppViewModel @Inject constructor(private val rtaDataStore: RtaDataStore) :
    MoreBaseViewModel() {

    private val _uiState = MutableStateFlow(AboutAppState())
    val uiState: StateFlow<AboutAppState> = _uiState

    init {
        val flow = rtaDataStore.getLanguage()
        viewModelScope.launch {
            // Keeps UserManager's language in step with each value the store emits, for as long as
            // the view model's scope lives.
            flow.collect {
                UserManager.instance.language = it
            }
        }
        // Read once at construction from whatever UserManager holds at that moment, falling back
        // to en when it is null.
        _uiState.value = uiState.value.build {
            language = UserManager.instance.language ?: "en"
        }
    }

    fun shareApp(context: Context) {
        shareIntent(context, "https://play.google.com/store/apps/details?id=com.cysaria.rtadubai&hl=en","")
    }

    fun getAppVersion(context: Context): String? {
        val packageManager = context.packageManager
        val packageName = context.packageName
        // Stays null when the package lookup fails or no version name is set.
        var versionName: String? = null
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionName
    }

    fun loadJsonData(resources: Resources, resourceId: Int) {
        // The loader is raised first, so the screen shows loading until the list is parsed.
        _uiState.value = uiState.value.build { loader = true }
        var inputStream: InputStream
        lateinit var jsonString: String
        try {
            inputStream = resources.openRawResource(resourceId)
            jsonString = inputStream.bufferedReader().use { it.readText() }
        } catch (exception: IOException) {
            Log.d("error", exception.message.toString())
        }
        // TypeToken keeps the generic element type, which Gson needs to build typed entries rather
        // than plain maps.
        val type = object : TypeToken<List<TermsAndConditionsResponse>>() {}.type
        val list: List<TermsAndConditionsResponse> =
            Gson().fromJson(jsonString, type)
        _uiState.value = uiState.value.build { aboutAppList = list; loader = false }
    }

}
