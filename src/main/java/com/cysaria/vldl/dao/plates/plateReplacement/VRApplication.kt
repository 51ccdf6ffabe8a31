/*
 * Holds an application's active phase, empty by default, and its optional criteria.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

data class VRApplication(
    val activePhase :String? ="",
    val applicationCriteria : VRApplicationCriteria? = null,
)
