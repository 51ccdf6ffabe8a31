/*
 * Holds nullable heading and body strings, both empty by default; @Keep retains the class under
 * code shrinking.
 */
package com.cysaria.services.dao.privacyfaq

import androidx.annotation.Keep

@Keep
data class Content(
    var mainHead: String? = "",
    var mainContent: String? = ""
)
