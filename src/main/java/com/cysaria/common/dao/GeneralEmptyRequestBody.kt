/*
 * Fieldless class for which Moshi generates an adapter that writes an empty JSON object.
 */
package com.cysaria.common.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeneralEmptyRequestBody
