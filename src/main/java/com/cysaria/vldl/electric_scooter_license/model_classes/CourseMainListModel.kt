/*
 * Holds one course list row: a count as text, and title, description and image as Ints, all
 * defaulting to empty or zero.
 */
package com.cysaria.vldl.electric_scooter_license.model_classes

data class CourseMainListModel (val numberCount:String = "",
                                val courseTitle:Int=0,
                                val courseDescription:Int=0,
                                val courseImage:Int=0
    )
