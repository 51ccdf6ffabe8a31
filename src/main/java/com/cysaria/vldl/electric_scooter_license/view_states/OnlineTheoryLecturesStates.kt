/*
 * Tracks lecture progress: the selected topic, a completion flag and the total count, plus loader
 * and error fields.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import com.cysaria.common.dao.vldl.eScooter.LessonTopic

/**
 * totalLectureCount is a String that defaults to "11", so any arithmetic on it needs a conversion
 * first.
 */
data class OnlineTheoryLecturesStates(
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var selectedLecture: LessonTopic? = null,
    var totalLectureCount: String = "11",
    var isLectureCompleted: Boolean = false
)
