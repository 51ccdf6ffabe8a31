package com.cysaria.common.components

import androidx.compose.ui.focus.FocusState

/** No-op default focus handler of the text field. */
private fun RtaOneTextFieldRTAOneTextField6(it: FocusState) = Unit
