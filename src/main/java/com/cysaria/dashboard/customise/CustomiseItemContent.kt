package com.cysaria.dashboard.customise

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.dao.CategoryItem

/**
 * Content of a single row in the draggable category list: the item followed by an 8dp gap.
 */
internal class CustomiseItemContent(val viewModel: CustomiseDashboardViewModel,
val viewStateDelegate: State<CustomiseDashboardState>) {

/**
 * The scope parameter is unused but keeps the signature matching the lazy list item lambda.
 */
@Composable
fun invoke(scope: LazyItemScope, item: CategoryItem) {
    // Reading the state value here makes this row recompose whenever the screen state changes.
    customiseItem(
     item,
     UpdateCustomiseItemAction(viewModel, item),
     viewStateDelegate.value
    )
    // The spacer sits inside the item so the gap moves with the row while dragging.
    Spacer(
    modifier = Modifier.height(8.dp)
   )
  }
}
