package com.cysaria.common.components

/**
 * Empty default so callers may omit this callback without null checks.
 */
private val RtaOneTopAppBarTwoIcon2 = { /* No-op default callback */ }
