/*
 * Click handler reporting a list item's id, index and flipped expanded flag.
 */
package com.cysaria.alharees

import com.cysaria.alharees.data.ExpandedListItem

class ExpandedItemClick(
    val onButtonClicked: ((String, Boolean, Int) -> Unit)?,
    val item: ExpandedListItem
) : () -> Unit {

    override fun invoke() {
        // A null callback makes the click a no-op; an expanded item is sent as collapsed.
        onButtonClicked?.invoke(item.data.id, !item.expanded, item.index)
    }
}
