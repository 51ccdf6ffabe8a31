/*
 * Holds one lesson topic; only id is required, strings default to empty, orderNumber to 1 and
 * duration to 0.
 */
package com.cysaria.common.dao.vldl.eScooter

data class LessonTopic(
    val id: Int,
    val code: String = "",
    val topicName: String = "",
    val topicType: String = "",
    val status: String = "",
    val imageUrl: String = "",
    val orderNumber: Int? = 1,
    val duration: Int? = 0
)
