package com.cysaria.vldl.report.emailauthentication

import com.cysaria.common.events.CommonEvent

// No-op event handler for the second preview
internal val Preview2EventHandler: (CommonEvent) -> Unit = {}
