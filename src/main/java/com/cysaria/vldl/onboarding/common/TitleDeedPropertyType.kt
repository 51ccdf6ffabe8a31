/*
 * Property types, each with its JSON name for SafeEnumJson, a string resource label and a numeric
 * id. The id defaults to 1, but every constant sets its own. VILLA's JSON name contains a comma.
 */
package com.cysaria.vldl.onboarding.common

import com.cysaria.common.moshi.SafeEnumJson
import com.cysaria.vldl.R

enum class TitleDeedPropertyType(
    override val enumJsonName: String,
    val label: Int,
    val id: Int = 1
) : SafeEnumJson {


    LAND(
        enumJsonName = "LAND",
        label = R.string.property_type_land,
        id = 1,
    ),
    VILLA(
        enumJsonName = "Building,Villa",
        label = R.string.villa_type_label,
        id = 2,
    ),
    UNIT(
        enumJsonName = "Unit",
        label = R.string.property_type_unit,
        id = 3,
    );


}
