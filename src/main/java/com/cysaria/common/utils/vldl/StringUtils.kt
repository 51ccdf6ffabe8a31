/*
 * Strips or appends an asterisk mandatory marker on labels, either from string resources inside
 * composition or from plain strings.
 */
package com.cysaria.common.utils.vldl

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object StringUtils {

    /**
     * Matches one or more asterisks plus surrounding whitespace, so "Name *" becomes "Name" and "A
     * * B" becomes "AB".
     */
    private const val REMOVE_REGEX = "\\s*\\*+\\s*"

    @Composable
    fun withoutMandatoryMarker(@StringRes stringResId:Int): String {
        val label = stringResource(stringResId)

        return label.replace(Regex(REMOVE_REGEX), "")
    }

    fun removeMarkerFromString(value: String): String {

        return value.replace(Regex(REMOVE_REGEX), "")
    }

    @Composable
    fun mandatoryLabel(@StringRes stringResId:Int): String {

        return stringResource(stringResId) + "*"

    }

    fun addMandatoryLabelOnString(value: String): String {
        return "$value*"
    }
}
