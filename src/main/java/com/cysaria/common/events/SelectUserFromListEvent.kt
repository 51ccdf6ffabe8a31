/*
 * Two proceed-click keys, one for the screen and one for its bottom sheet.
 */
package com.cysaria.common.events

enum class SelectUserFromListEvent {
    OnClickProceedButtonEvent,
    OnClickProceedButtonEventFromBottomSheet


}
