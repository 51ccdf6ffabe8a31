package com.cysaria.common.components

import com.cysaria.common.events.CommonEvent

/** No-op default event handler of the text field. */
private fun RtaOneTextFieldRTAOneTextField3(it: CommonEvent) = Unit
