package com.cysaria.dashboard.more.deleteaccount

/**
 * No-op handler for the first callback of the error delete sheet.
 */
private val openErrorDeleteSheetFirst: () -> Unit = {
}
