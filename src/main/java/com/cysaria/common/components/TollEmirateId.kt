/*
 * Pairs each toll emirate with the string id it carries.
 */
package com.cysaria.common.components

enum class TollEmirateId(val id: String) {
    DUBAI("1"),
    ABU_DHABI("2");

}
