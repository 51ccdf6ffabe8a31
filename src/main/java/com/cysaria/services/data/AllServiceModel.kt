/*
 * Describes one service entry through resource ids, with an optional list of nested sub-services.
 */
package com.cysaria.services.data

import com.cysaria.common.R
import kotlin.collections.emptyList

data class AllServiceModel(
    val id: String = "",
    val title: Int,
    val icon: Int = R.drawable.pay_fine_icon,
    val desc: Int,
    val dropDownIcon: Int = R.drawable.ic_arrow_drop_down,
    val subServices: List<SubServices> = emptyList(),
) {
    /**
     * Worked out once on first read; true if any sub-service is a new feature, false when the list
     * is empty.
     */
    val isContainsNewFeature by lazy {
        subServices.firstOrNull{ it.isNewFeature } != null
    }
}
