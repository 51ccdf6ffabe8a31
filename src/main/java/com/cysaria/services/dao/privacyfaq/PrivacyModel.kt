/*
 * Holds two separate Content lists, content_EN and content_AR, each empty by default.
 */
package com.cysaria.services.dao.privacyfaq

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class PrivacyModel(
    var content_EN: ArrayList<Content> = ArrayList(),
    var content_AR: ArrayList<Content> = ArrayList()
)
