/*
 * Holds one lecture row; every field is a mutable String defaulting to empty.
 */
package com.cysaria.vldl.electric_scooter_license.model_classes

data class CourseTopicListModel (var lectureCount:String = "",
                                 var lectureTitle:String = "",
                                 var courseDuration:String = "",
    )
