package com.cysaria.common.events

/**
 * Plain enum of main-module event keys; the comma after the last constant is legal Kotlin and adds
 * no entry.
 */
enum class MainModuleEventKeys {
    ON_PROFILE_CLICKED,
    ON_NOTIFUCATION_CLICKED,
    NavigateToLogin,
    NavigateToCreateAccount,
    LISTENERTAG,
    ENTER_AMOUNT,
    TopupConfirmationPay,
    ErrorNolSDK,
    ErrorNolSdkDismissed,
    ShowCardInfo,
    BACK_CLICKED,
    SHOW_ERROR_CARD_BLOCKED,

    }
