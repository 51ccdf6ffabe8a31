/*
 * Models a titled list of service options, each with code, description, title and link fields, all
 * nullable and defaulting to null.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

data class ServiceOptions(
    @Json(name = "serviceTitle") val serviceTitle: String? = null,
    @Json(name = "serviceOptionsList") val serviceOptionsList: List<ServiceOptions>? = null
) {
    /**
     * Inside the outer class this name resolves to the nested type, so the list holds these
     * entries.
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
