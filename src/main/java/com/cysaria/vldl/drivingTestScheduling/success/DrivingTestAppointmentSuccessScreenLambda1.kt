package com.cysaria.vldl.drivingTestScheduling.success

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty column content used by the success screen.
internal val EmptySuccessColumnContent: @Composable ColumnScope.() -> Unit = { }
