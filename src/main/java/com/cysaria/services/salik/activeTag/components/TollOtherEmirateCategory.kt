/*
 * Pairs each category's string resource with a numeric id; the ids are 1 and 10 while the ordinals
 * are 0 and 1, so code wanting the id must read id.
 */
package com.cysaria.services.salik.activeTag.components

import com.cysaria.common.R

internal enum class TollOtherEmirateCategory(
    val res: Int,
    val id: Int
) {
    Private(
        res = R.string.category_private,
        id = 1
    ),
    Other(
        res = R.string.category_other,
        id = 10
    )

}
