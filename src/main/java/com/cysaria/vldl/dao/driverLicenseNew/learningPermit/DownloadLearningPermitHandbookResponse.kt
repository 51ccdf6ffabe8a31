/*
 * Top-level handbook download result tying product details, service data and the handbook link;
 * any part may be null.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json

data class DownloadLearningPermitHandbookResponse(
    @Json(name = "handbookProductJsonType")
    val handbookProductJsonType: HandbookProductJsonType?,
    @Json(name = "handbookServiceDTO")
    val handbookServiceDTO: HandbookServiceDTO?,
    @Json(name = "handbookUrl")
    val handbookUrl: String?
)
