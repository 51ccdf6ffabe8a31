/*
 * Converts CommunicationModeType to and from text, with parsing compared against toStringType
 * output so the two directions stay in step.
 */
package com.cysaria.common.manager.usermanager

/**
 * The match is exact and case-sensitive: "Email" gives EMAIL, while "EMAIL" or "email" gives null.
 */
fun String.toCommunicationModeType(): CommunicationModeType? {
    return when (this) {
        CommunicationModeType.EMAIL.toStringType() -> CommunicationModeType.EMAIL
        CommunicationModeType.SMS.toStringType() -> CommunicationModeType.SMS
        else -> null
    }
}

fun CommunicationModeType.toStringType(): String {
    return when (this) {
        CommunicationModeType.EMAIL -> "Email"
        CommunicationModeType.SMS -> "SMS"
    }
}
