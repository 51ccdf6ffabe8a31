/*
 * Links each trip type to the string resource used as its title.
 */
package com.cysaria.services.salik.filter

import com.cysaria.services.R

enum class TypesOfTrips(val title: Int) {
    All(R.string.st_all_types),
    Unpaid(R.string.st_unpaid),
    Charged(R.string.st_charged)
}
