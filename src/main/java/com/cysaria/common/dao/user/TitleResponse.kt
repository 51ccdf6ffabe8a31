/*
 * Holds a title and its numeric id, both nullable, with a JSON adapter generated by Moshi.
 */
package com.cysaria.common.dao.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleResponse(
    var titleId: Int? = null,
    var title: String? = ""
) {
    override fun toString(): String {
        return "TitleResponse(titleId=$titleId, title=$title)"
    }
}
