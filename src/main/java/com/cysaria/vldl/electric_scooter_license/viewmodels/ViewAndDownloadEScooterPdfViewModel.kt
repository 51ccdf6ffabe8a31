/*
 * Downloads a rider handbook PDF chosen by the stored language and publishes both its local file
 * and its source address through a state flow. Calling setController stores the NavController and
 * starts a coroutine that reads the language once, empties the app cache directory and then
 * downloads the handbook into it through downloadPdf on the IO dispatcher. The UI observes
 * uiState, which gets pdfPath first and pdfUrl second.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.vldl.electric_scooter_license.view_states.ViewAndDownloadEScooterPdfViewState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class ViewAndDownloadEScooterPdfViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    /**
     * Stays uninitialised until setController runs, so reading it earlier throws.
     */
    lateinit var navController: NavController

    private val _uiState = MutableStateFlow(ViewAndDownloadEScooterPdfViewState())
    /**
     * Read-only view of the mutable state, so only this class can emit.
     */
    val uiState: StateFlow<ViewAndDownloadEScooterPdfViewState> = _uiState

    fun setController(controller: NavController, context: Context) {
        navController = controller
        viewModelScope.launch {
            val language = rtaDataStore.getLanguage().first();
            // Clear the cache so the handbook for the current language is downloaded again
            context.cacheDir.deleteRecursively()
            // Any language value other than exactly "en", including an empty one, selects the
            // Arabic-named handbook.
            if (language != "en") {
                _uiState.value = _uiState.value.copy(
                    pdfPath = try {
                        // If the download throws IOException, the coroutine returns early and
                        // neither pdfPath nor pdfUrl is updated.
                        downloadPdf("https://docs.example/scooter/handbook/ar-handbook-v1.pdf", context.cacheDir)
                    } catch (e: IOException) {
                        return@launch
                    }
                )
                // Set in a separate emission only after the download succeeded.
                _uiState.value = _uiState.value.copy(
                    pdfUrl ="https://docs.example/scooter/handbook/ar-handbook-v1.pdf"
                )
            }else{
                _uiState.value = _uiState.value.copy(
                    pdfPath = try {
                        downloadPdf("https://docs.example/scooter/handbook/en-handbook-v1.pdf", context.cacheDir)
                    } catch (e: IOException) {
                        return@launch
                    }
                )
                _uiState.value = _uiState.value.copy(
                    pdfUrl ="https://docs.example/scooter/handbook/en-handbook-v1.pdf"
                )

            }

        }



    }

    private suspend fun downloadPdf(url: String, cacheDir: File): File {
        return withContext(Dispatchers.IO) {
            val file = File(cacheDir, "downloaded.pdf")
            // An existing file is reused whatever the URL, because the name is fixed; clearing the
            // cache beforehand forces a fresh download.
            if (!file.exists()) {
                URL(url).openStream().use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
            }
            file
        }
    }
}
