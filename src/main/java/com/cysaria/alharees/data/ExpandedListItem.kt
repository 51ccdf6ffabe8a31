/*
 * Pairs a ReportIssueModel with its index and a mutable expanded flag, false by default.
 */
package com.cysaria.alharees.data

data class ExpandedListItem(
    val data: ReportIssueModel,
    val index: Int,
    var expanded: Boolean = false,
)
