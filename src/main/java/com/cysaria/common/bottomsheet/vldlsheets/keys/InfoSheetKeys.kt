/*
 * Two constants, one each for the right and left click events.
 */
package com.cysaria.common.bottomsheet.vldlsheets.keys

enum class InfoSheetKeys {
    OnRightClicked, OnLeftClicked
}
