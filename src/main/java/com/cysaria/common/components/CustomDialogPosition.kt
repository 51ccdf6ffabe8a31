/*
 * Two placement values for a custom dialog: BOTTOM and TOP.
 */
package com.cysaria.common.components

enum class CustomDialogPosition {
    BOTTOM, TOP
}
