/*
 * Function object that forwards each invocation to the supplied click lambda.
 */
package com.cysaria.common.bottomsheet.vldlsheets

class InspectionInsuranceBookAppointmentFirst(private val onBookAppointmentClicked:()->Unit):()->Unit{
    override fun invoke(){
        onBookAppointmentClicked()
    }
}
