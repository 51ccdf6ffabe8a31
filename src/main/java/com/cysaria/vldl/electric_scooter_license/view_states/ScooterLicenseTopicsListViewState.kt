/*
 * State for a list of lesson topics, with loading and error fields.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import com.cysaria.common.dao.vldl.eScooter.LessonTopic

/**
 * topList is the only val, and both Boolean? fields start null, not false.
 */
data class ScooterLicenseTopicsListViewState(
    val topList: List<LessonTopic> = ArrayList(),
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var isTheoryCompleted: Boolean? = null


)
