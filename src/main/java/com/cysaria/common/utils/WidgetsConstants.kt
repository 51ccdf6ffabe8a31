/*
 * Defines eight enum constants; ordinals follow declaration order, starting at PARKING_TOPUP as 0.
 */
package com.cysaria.common.utils

enum class WidgetsConstants (){
    PARKING_TOPUP,
    MAHBOUB,
    MY_DOC,
    SALIK,
    SALIK_RECHARGE,
    PARKING_TOPUP_AI,
    NOL,
    FINES
}
