/*
 * Holds an image's name and its extension as two separate strings.
 */
package com.cysaria.common.utils

data class ImageInfo(
    val name: String,
    val extension: String
)
