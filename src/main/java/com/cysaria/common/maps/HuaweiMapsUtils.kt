/*
 * Declares an empty singleton object with no members.
 */
package com.cysaria.common.maps

object HuaweiMapsUtils
