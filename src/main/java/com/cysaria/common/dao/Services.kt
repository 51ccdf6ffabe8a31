/*
 * Two service identifiers, MPARKING and SALIK.
 */
package com.cysaria.common.dao

enum class Services {
    MPARKING,
    SALIK
}
