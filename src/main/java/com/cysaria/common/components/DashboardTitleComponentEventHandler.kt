/*
 * Supplies a handler that does nothing with any CommonEvent it receives.
 */
package com.cysaria.common.components

import com.cysaria.common.events.CommonEvent

private val CommonCardDefaultEventHandler: (event: CommonEvent) -> Unit = {}
