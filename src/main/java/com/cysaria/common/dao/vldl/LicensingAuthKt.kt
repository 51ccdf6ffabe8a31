/*
 * Builds request headers from a possibly null LicensingAuth, adding only non-null fields, so a
 * null receiver gives an empty map.
 */
package com.cysaria.common.dao.vldl

fun LicensingAuth?.toHeadersMap(): Map<String, String> = buildMap {
    this@toHeadersMap?.let {
        it.licensingAuthType?.let { put("LicencingAuthType", it) }
        it.licensingAuthJsonPayload?.let { put("LicencingAuthPayload", it) }
    }
}
