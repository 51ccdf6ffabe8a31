/*
 * Holds one report-issue entry: an Int name, a drop-down icon resource and a mutable section.
 */
package com.cysaria.alharees.data

import com.cysaria.common.R

data class ReportIssueModel(
    val id: String = "",
    var name: Int,
    val dropDownIcon: Int = R.drawable.ic_arrow_drop_down,
    var section: AlHareesSection = AlHareesSection.None // section of the item
)
