package com.cysaria.dashboard.moredashbord

// Default content type for list items: none.
private val DefaultContentType: (Any?) -> Any? = { null }
