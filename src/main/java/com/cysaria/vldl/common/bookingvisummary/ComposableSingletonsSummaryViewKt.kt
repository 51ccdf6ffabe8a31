/*
 * Holds one composable lambda, run inside a ColumnScope, that first hides the soft keyboard and
 * then shows the selected-plates bottom sheet, using the vehicle list from the shared inspection
 * manager instance.
 */
package com.cysaria.vldl.common.bookingvisummary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.vldl.common.BottomSheetSelectedPlates
import com.cysaria.vldl.manager.VehicleInspectionManager

object `ComposableSingletons$SummaryViewKt` {
  // Modal sheet content listing the plates currently selected for inspection
  internal val lambda1: @Composable ColumnScope.() -> Unit = {
    HideSoftKeyboardKeyboard()
    BottomSheetSelectedPlates(list = VehicleInspectionManager.getInstance().vehicleInfoList)
  }
}
