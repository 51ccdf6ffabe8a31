/*
 * Holds fixed tab indices 0, 1 and 2 alongside the tab labels.
 */
package com.cysaria.alharees.madinati.madinati_main.components

data class MadinatiTabs(
    val reportAnIssue: Int = 0,
    val drafts: Int = 1,
    val history: Int = 2,
    val list: List<String>
)
