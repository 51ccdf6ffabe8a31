package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Intentionally renders nothing.
@Composable
private fun ColumnScope.LearningFileToDubaiSection(it: Unit) {

}
