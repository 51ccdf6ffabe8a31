/*
 * Pairs a code, empty by default, with a description that can hold an object or a string. name
 * reads the description through getObjectValue and may be null.
 */
package com.cysaria.common.dao.vldl

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.getObjectValue
import com.cysaria.common.dao.vldl.driverinfo.NameData
import java.io.Serializable

data class RegistrationBlockers(
    val code: String? = "",
    val description: ObjectOrStringValue<NameData>
) : Serializable {
    val name: NameData?
        get() = description.getObjectValue()
}
