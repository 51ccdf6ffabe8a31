/*
 * Three filter criteria, each pairing a string resource id used as its title with a fixed string
 * value.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import com.cysaria.services.R

enum class ActivateTagFilterCriteria(
    val title: Int,
    val value: String
) {

    ALL(
        title = R.string.st_all,
        value = "1"
    ),
    TAG_NUMBER(
        title = R.string.st_tag,
        value = "2"
    ),
    PLATE(
        title = R.string.st_plate,
        value = "3"
    )

}
