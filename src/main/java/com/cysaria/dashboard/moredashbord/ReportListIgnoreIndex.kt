/*
 * Accepts an Int index and discards it, doing nothing with it.
 */
package com.cysaria.dashboard.moredashbord

private val ReportListIgnoreIndex: (Int) -> Unit = {
}
