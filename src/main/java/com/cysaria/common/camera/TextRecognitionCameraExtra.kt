/*
 * Serializable regex settings for the text recognition camera.
 */
package com.cysaria.common.camera

import java.io.Serializable

/**
 * If the list is omitted, targetTextRegex must be non-null.
 */
data class TextRecognitionCameraExtra (
    private val targetTextRegex: String? = null,
    internal val targetTextRegexList: List<String> = listOf(targetTextRegex!!)
) : Serializable
