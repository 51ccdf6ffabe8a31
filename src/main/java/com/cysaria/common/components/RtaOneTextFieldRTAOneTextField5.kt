package com.cysaria.common.components

/** No-op default text handler of the text field. */
private fun RtaOneTextFieldRTAOneTextField5(it: String) = Unit
