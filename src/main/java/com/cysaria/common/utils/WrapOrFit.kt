package com.cysaria.common.utils

/**
 * The object is private and holds no members, so it cannot be reached from outside this file.
 */
private object WrapOrFit
