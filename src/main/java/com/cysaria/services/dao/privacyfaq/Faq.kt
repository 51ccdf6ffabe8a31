/*
 * Holds a group title with its Content entries; the list starts empty, not null.
 */
package com.cysaria.services.dao.privacyfaq

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class Faq(
    var groupTitle: String? = "",
    var value: ArrayList<Content> = ArrayList()
)
