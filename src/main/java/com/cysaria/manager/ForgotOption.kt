/*
 * Chooses whether the forgot flow goes by email or by phone.
 */
package com.cysaria.manager

enum class ForgotOption {
    EMAIL, PHONE
}
