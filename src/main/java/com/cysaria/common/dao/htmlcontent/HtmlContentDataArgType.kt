/*
 * Converts HtmlContentData to and from plain Gson JSON for JsonNavType; unlike
 * HtmlContentData.toString, this output is not percent-encoded.
 */
package com.cysaria.common.dao.htmlcontent

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType

class HtmlContentDataArgType : JsonNavType<HtmlContentData>() {
    override fun fromJsonParse(value: String): HtmlContentData {
        return Gson().fromJson(value, HtmlContentData::class.java)
    }

    override fun HtmlContentData.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
