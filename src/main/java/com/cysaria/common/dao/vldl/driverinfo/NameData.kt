/*
 * Pairs the Arabic and English forms of a name; localizedName picks one from isArabic() once, on
 * its first read.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.cysaria.common.utils.isArabic
import java.io.Serializable

data class NameData(
    val ar: String? = null,
    var en: String? = null
):Serializable{

    val localizedName: String? by lazy {
        if (isArabic())
            ar
        else
            en
    }
}
