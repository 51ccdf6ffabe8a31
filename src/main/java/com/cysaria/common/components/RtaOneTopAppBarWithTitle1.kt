package com.cysaria.common.components

/**
 * Empty default so callers may omit this callback without null checks.
 */
private val RtaOneTopAppBarWithTitle1 = {
    // No-op default callback
}
