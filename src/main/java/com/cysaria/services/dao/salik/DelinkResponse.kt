/*
 * Declares no properties, but Moshi still generates an adapter for it.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DelinkResponse()
