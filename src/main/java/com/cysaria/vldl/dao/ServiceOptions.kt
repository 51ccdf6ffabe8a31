/*
 * Models a titled group of service options read through Moshi, where each @Json name matches its
 * property and every field is nullable with a null default.
 */
package com.cysaria.vldl.dao

import com.squareup.moshi.Json

data class ServiceOptions(
    @Json(name = "serviceTitle") val serviceTitle: String? = null,
    @Json(name = "serviceOptionsList") val serviceOptionsList: List<ServiceOptions>? = null
) {
    /**
     * One option entry: isLink and link are separate keys, and linkDescription and linkUrl hold
     * the link's text and target.
     */
    data class ServiceOptions(
        @Json(name = "code") val code: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "isLink") val isLink: Boolean? = null,
        @Json(name = "link") val link: Boolean? = null,
        @Json(name = "linkDescription") val linkDescription: String? = null,
        @Json(name = "linkUrl") val linkUrl: String? = null,
        @Json(name = "title") val title: String? = null
    )
}
