/*
 * Copies a user profile's name, email and mobile number into the state builder, using empty
 * strings for a null profile or field.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.UserProfile

class EmitProfileUpdate(private val profile : UserProfile?) : (CourierDriverState.Builder)-> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        builder.firstName = profile?.firstName ?: ""
        builder.lastName = profile?.lastName ?: ""
        builder.email = profile?.email ?: ""
        builder.mobileNumber = profile?.mobileNumber ?: ""
    }
}
