/*
 * An empty () -> Unit lambda, so invoking it does nothing.
 */
package com.cysaria.common.components

private val RtaOneTopAppBarLeftAndRightIcon2 = {}
