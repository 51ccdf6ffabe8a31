/*
 * Defines four enum constants whose lowercase names are their name() values.
 */
package com.cysaria.common.utils

enum class ShortCutConstants {
    parking,
    mahboob,
    history,
    issue
}
