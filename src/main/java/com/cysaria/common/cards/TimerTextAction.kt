/*
 * Holds a private no-argument action with an empty body.
 */
package com.cysaria.common.cards

private val TimerTextAction: () -> Unit = {}
