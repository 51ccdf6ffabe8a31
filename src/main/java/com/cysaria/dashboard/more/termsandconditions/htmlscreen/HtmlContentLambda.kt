package com.cysaria.dashboard.more.termsandconditions.htmlscreen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Content slot of HtmlContentScreen: renders the current HTML state, ignoring the padding.
internal class HtmlContentLambda internal constructor(private val state: State<HtmlContentState>) {
  /**
   * Reading state.value here, not at construction, lets Compose recompose this slot whenever the
   * HTML state changes.
   */
  @Composable
  operator fun invoke(it: PaddingValues) {
    // Padding from the scaffold is not applied.
    HtmlContent(state.value)
  }
}
