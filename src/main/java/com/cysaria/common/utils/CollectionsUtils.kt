/*
 * Declares an empty CollectionsUtils object; it holds no members.
 */
package com.cysaria.common.utils

object CollectionsUtils
