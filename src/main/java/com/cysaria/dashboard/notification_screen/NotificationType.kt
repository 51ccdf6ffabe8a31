/*
 * Names the two kinds of notification: maintenance and announcement.
 */
package com.cysaria.dashboard.notification_screen

enum class NotificationType {
    MAINTENANCE,
    ANNOUNCEMENT
}
