/*
 * Two constants, NFC_ID and CARD_ID, for typing order confirmation screens.
 */
package com.cysaria.navigation.dao

enum class OrderConfirmationScreenType {
    NFC_ID, CARD_ID
}
