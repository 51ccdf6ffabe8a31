/*
 * Renders one feedback category row of a lazy list by position, wrapping SelectPlateItem in a
 * top-start Box. The category list, sheet-closing callback, event sink and event name are fixed
 * when the object is built and passed unchanged to every row.
 */
package com.cysaria.alharees.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cysaria.common.dao.feedback.FeedbackCategoriesResponse
import com.cysaria.common.events.CommonEvent

internal class FeedbackCategoryItemContent(
  private val items: List<FeedbackCategoriesResponse>,
  private val closeSheet: () -> Unit,
  private val event: (CommonEvent) -> Unit,
  private val eventName: String
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
    val item = items[index]
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
      SelectPlateItem(item = item, closeSheet = closeSheet, event = event, eventName = eventName)
    }
  }
}
