/*
 * Turns an HTML string into text and publishes the outcome as one state update, which always ends
 * the loader.
 */
package com.cysaria.dashboard.more.termsandconditions.htmlscreen

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HtmlContentViewModel @Inject constructor() : ViewModel() {

    private val _uiState = MutableStateFlow(HtmlContentState())
    val uiState: StateFlow<HtmlContentState> get() = _uiState

    fun getHtmlContent(content: String){
        val htmlString = try {
            // A conversion that throws becomes null and follows the same path as empty output.
            HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (e: Exception) { null }


        _uiState.value = uiState.value.build {
            loader = false // stop the loader
            // For example "" converts to empty text, so the error flag is set and textContent
            // stays ""; toString keeps the characters but drops any styling.
            showErrorMessage = htmlString.isNullOrEmpty() // if text is empty display error

            // assign the content
            textContent = if (!htmlString.isNullOrEmpty()){
                htmlString.toString()
            } else ""
        }
    }
}
