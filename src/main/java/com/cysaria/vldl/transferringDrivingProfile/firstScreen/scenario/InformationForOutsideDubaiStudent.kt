package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import com.cysaria.common.R

/**
 * What a learner who holds a Dubai learning file is told before the question whether they learn in
 * another emirate: the steps of moving the file, with the emirate they move it to as the variable.
 */
object InformationForOutsideDubaiStudent {

    private const val DUBAI = "Dubai"

    fun getVariables(): List<String> = listOf(DUBAI)

    fun getList(): List<Int> = listOf(
        R.string.info_outside_dubai_student_learning_file,
        R.string.info_outside_dubai_student_upload_file,
        R.string.info_outside_dubai_student_institute,
    )
}
