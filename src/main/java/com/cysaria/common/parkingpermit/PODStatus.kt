/*
 * Lists the three states a POD can be in, each with a display label.
 */
package com.cysaria.common.parkingpermit

enum class PODStatus(val desription: String) {
    ACTIVE("Active"),
    IN_PROGESS("In Progress"),
    EXPIRED("EXPIRED")
}
