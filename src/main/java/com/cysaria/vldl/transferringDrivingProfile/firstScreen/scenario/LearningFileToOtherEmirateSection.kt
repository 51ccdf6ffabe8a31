/*
 * Private column-scoped composable that shows a learning file summary by handing the model
 * unchanged to LearningFileInfoContent, adding no layout of its own.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.cysaria.vldl.dao.driver.detailedInfo.DrivingLearningFileSummaryModel

@Composable
private fun ColumnScope.LearningFileToOtherEmirateSection(
    dataModel: DrivingLearningFileSummaryModel
) {
    LearningFileInfoContent(model = dataModel)
}
