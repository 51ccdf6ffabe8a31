/*
 * Holds a private no-argument action whose body does nothing.
 */
package com.cysaria.common.cards

private val NavigateToGoogleMapSheetAction1: () -> Unit = {}
