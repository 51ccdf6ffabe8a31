/*
 * Holds one lesson with its order number and topic list; id, orderNumber and topics have no
 * defaults and must be given.
 */
package com.cysaria.common.dao.vldl.eScooter

data class EScooterLesson(
    val id: Int,
    val code: String = "",
    val applicationRefNo: String = "",
    val title: String = "",
    val description: String = "",
    val status: String = "",
    val orderNumber: Int,
    val escooterTrsLessonTopics: List<LessonTopic>,
)
