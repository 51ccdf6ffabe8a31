/*
 * Mutable screen state for an exam: its data, the current question and picked answer, question
 * counts, duration, and loading, error and completion flags.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import com.cysaria.common.dao.vldl.eScooter.EScooterAnswer
import com.cysaria.common.dao.vldl.eScooter.EScooterExam
import com.cysaria.common.dao.vldl.eScooter.EScooterQuestion

/**
 * Every field has a default, so a no-argument instance has no exam, zero counts and false flags,
 * except isRemoteErrorSheetVisible, which starts null.
 */
data class ScooterLicenseTestState(
    var duration : Int = 0,
    var selectedAnswer : EScooterAnswer? = null,
    var currentQuestion : EScooterQuestion? = null,
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var examData : EScooterExam? = null,
    var totalQuestionCount : Int = 0,
    var selectedQuestionCount : Int = 0,
    var isImgLoad : Boolean = false,
    var isCompleted: Boolean = false
)
