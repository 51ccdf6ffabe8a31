/*
 * Plain enum of two contact-detail change keys, one for email and one for contact number.
 */
package com.cysaria.common.events

enum class PermitContactDetailsKeys {
    onChangedEmailAddress,
    onChangedContactNumber
}
