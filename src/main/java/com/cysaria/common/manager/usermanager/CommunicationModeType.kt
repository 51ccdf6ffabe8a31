/*
 * Enumerates the two contact channels a profile can prefer: EMAIL and SMS.
 */
package com.cysaria.common.manager.usermanager

enum class CommunicationModeType(title: String) {
    EMAIL("EMAIL"),
    SMS("SMS")
}
