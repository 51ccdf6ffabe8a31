/*
 * Forwards an item change to the view model with the received index and expanded flag, plus the
 * captured item's report model.
 */
package com.cysaria.alharees

import com.cysaria.alharees.data.ExpandedListItem

class ItemValueChange(
    val viewModel: AlHareesViewModel,
    val item: ExpandedListItem
) : (String, Boolean, Int) -> Unit {
    override fun invoke(p1: String, p2: Boolean, p3: Int) {
      viewModel.changeItemValue(
          index = p3,
          expanded = p2,
          reportIssueModel = item.data
      )
    }
}
