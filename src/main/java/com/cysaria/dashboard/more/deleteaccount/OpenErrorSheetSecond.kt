package com.cysaria.dashboard.more.deleteaccount

/**
 * No-op handler for the second callback of the error sheet.
 */
private val openErrorSheetSecond: () -> Unit = {}
