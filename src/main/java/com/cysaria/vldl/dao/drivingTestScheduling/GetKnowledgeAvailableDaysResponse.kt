/*
 * Describes one available knowledge-test day as returned by the server, with a method that turns
 * its yyyy-MM-dd day string into display text.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.common.utils.formatDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class GetKnowledgeAvailableDaysResponse(
    @Json(name = "day")
    val day: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "tradeLicenseNo")
    val tradeLicenseNo: String?,
    @Json(name = "withTranslation")
    val withTranslation: Boolean?
) {
    /**
     * With isShowUi true, the day is formatted as dd/MM/yyyy. Otherwise it gets the long "EEEE dd
     * MMM, yyyy" form, with English weekday and month names from Locale.ENGLISH. An empty string
     * replaces any null result from formatDateTime.
     */
    fun formatDate(isShowUi: Boolean = false): String {
        return formatDateTime(
            day,
            "yyyy-MM-dd",
            if (isShowUi) "dd/MM/yyyy" else "EEEE dd MMM, yyyy",
            outputLocale = Locale.ENGLISH
        ) ?: ""
    }
}
