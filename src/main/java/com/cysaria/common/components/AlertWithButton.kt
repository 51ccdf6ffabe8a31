/*
 * Holds an alert's title and message, an error flag that defaults to true, and an optional
 * button's label and click action.
 */
package com.cysaria.common.components

data class AlertWithButton(
    val isError: Boolean = true,
    val titleAlert: String = "",
    val descriptionMessage: String = "",
    val onClick: () -> Unit = {},
    val buttonTitle: String? = null
)
