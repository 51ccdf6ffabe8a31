/*
 * Two keys: one for permission sheet visibility and one for a bottom-sheet item click.
 */
package com.cysaria.common.events

enum class RtaLocationEventsKeys {
    IsPermissionSheetVisible,
    OnClickBottomSheetItem
}
