/*
 * Holds one notification's title, message, category and creation time as non-null values.
 */
package com.cysaria.common.dao.notification

data class NotificationResponse(
    val title: String,
    val message: String,
    val category: String,
    val createdAt: Long
)
