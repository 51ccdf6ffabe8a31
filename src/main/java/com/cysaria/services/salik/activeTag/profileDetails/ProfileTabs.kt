/*
 * Pairs each profile tab with a title resource and a type code.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import com.cysaria.services.R

enum class ProfileTabs(val title: Int, val type: String) {
    Individual(R.string.sta_individual, "1"),
    Company(R.string.sta_company, "2");

    companion object {
        /**
         * Returns null for a null or unmatched code, such as "3".
         */
        fun fromType(type: String?) = entries.find { it.type == type }
    }
}
