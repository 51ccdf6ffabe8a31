/*
 * Pairs an image string with an order number, for Moshi JSON and Java serialization.
 */
package com.cysaria.common.dao.docs

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DocImage(
        val image: String? = null,
        val imageOrder: Int? = null
): Serializable
