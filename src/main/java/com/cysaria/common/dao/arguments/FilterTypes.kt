/*
 * Names the filter kind a screen uses: Parking, Salik, or None.
 */
package com.cysaria.common.dao.arguments

enum class FilterTypes {
    Parking,
    None,
    Salik
}
