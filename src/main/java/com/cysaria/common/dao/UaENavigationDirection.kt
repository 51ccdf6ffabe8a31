/*
 * Enumerates four constants that callers can compare or switch over.
 */
package com.cysaria.common.dao

enum class UaENavigationDirection {
    NoRtaAccount, RTALinked, RTANotLinked, None
}
