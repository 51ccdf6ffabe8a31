/*
 * Keys for tapping fines, selecting one or all of them, and paying.
 */
package com.cysaria.common.events

enum class FineMainScreenEvents {
        FineItemOnClicked,
        PayButtonOnClicked,
        PayBlackOnClick,
        OnSelectFine,
        OnSelectAllFines
}
