/*
 * Builder update that sets only the department selection, leaving the section untouched.
 */
package com.cysaria.alharees

internal class SetDepartmentSelected(private val value: String) : (AlHareesState.Builder) -> Unit{
    override fun invoke(it: AlHareesState.Builder) {
        it.departmentSelected = value
    }
}
