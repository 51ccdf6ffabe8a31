package com.cysaria.common.components

/** No-op default callback of the text field. */
private fun RtaOneTextFieldRTAOneTextField4() = Unit
