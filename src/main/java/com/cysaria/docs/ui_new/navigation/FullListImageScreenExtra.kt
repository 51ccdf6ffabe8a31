/*
 * Serializable holder for an optional list of base64 image strings.
 */
package com.cysaria.docs.ui_new.navigation

import java.io.Serializable

data class FullListImageScreenExtra(
    val base64ListImage: List<String>?
) : Serializable
