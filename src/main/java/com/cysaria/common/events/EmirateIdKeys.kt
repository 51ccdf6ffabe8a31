/*
 * Keys for entering identity details: ID number, birth date, names, passport fields and an info
 * sheet.
 */
package com.cysaria.common.events

enum class EmirateIdKeys {
    EmirateIdChanged,
    EmirateIdFocused,
    DateOfBirthChanged,
    DateOfBirthFocused,
    OpenInfoSheet,
    ArabicNameChanged,
    EnglishNameChanged,
    PassportNumberChanged,
    PassportExpiryDateChanged,
    RehibitionArabicNameChanged,
    RehibitionEnglishNameChanged
}
