/*
 * Inclusive length bounds for a traffic file number, the same 6..12 range the state checks.
 */
package com.cysaria.services.salik.activeTag.plateDetails

private const val MIN_TFN_LENGTH = 6

private const val MAX_TFN_LENGTH = 12
