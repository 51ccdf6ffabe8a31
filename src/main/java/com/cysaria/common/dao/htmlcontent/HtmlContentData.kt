/*
 * Holds an optional title and content, and toString returns them as percent-encoded JSON text.
 */
package com.cysaria.common.dao.htmlcontent

import android.net.Uri

import com.google.gson.Gson

data class HtmlContentData(
    val title: String? = null,
    val content: String? = null
){
    override fun toString(): String {
        val jsonString = Gson().toJson(this)
        return Uri.encode(jsonString)
    }
}
