package com.cysaria.vldl.report.emailauthentication

import com.cysaria.common.events.CommonEvent

// No-op event handler for the preview
internal val PreviewEventHandler: (CommonEvent) -> Unit = {}
