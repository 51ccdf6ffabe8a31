/*
 * Date of birth change callback that drops the given text and does nothing.
 */
package com.cysaria.vldl.common.identityverification.numberplate

internal fun dateOfBirthIgnoredChange(value: String) = Unit
