/*
 * Shows a system date dialog starting on today and sends the picked date, as year-month-day text,
 * to the view model's passport or date-of-birth update, chosen by type.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import com.cysaria.common.R
import java.util.Calendar
import java.util.Date

internal fun openDatePicker(viewModel: ExportToAnotherPersonVM,
                   type:String,
                   context: Context) {
    val mYear: Int // Current year
    val mMonth: Int // Current month
    val mDay: Int // Current day
    var mDate:String = ""
    // Initialize the Calendar object
    val mCalendar: Calendar = Calendar.getInstance()
    // Get the current year, month, and day from the calendar
    mYear = mCalendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based like the dialog's month, so it passes unchanged here; only the
    // callback adds one.
    mMonth = mCalendar.get(Calendar.MONTH)
    mDay = mCalendar.get(Calendar.DAY_OF_MONTH)
    // Get the current date
    mCalendar.time = Date()

    DatePickerDialog(
        context, R.style.MyDatePickerStyle,
        { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
            val month:Int = month+1
            var monthStr = ""
            var day = ""
            // Pads to two digits: month index 2 and day 5 become "03" and "05", giving
            // "<year>-03-05".
            monthStr = if (month < 10) "0${month}" else month.toString()
            day = if (dayOfMonth < 10) "0${dayOfMonth}" else dayOfMonth.toString()
            mDate = "${year}-${monthStr}-$day"
            if (mDate.count() > 0) {
                // Any other type drops the picked date.
                if(type == "passport"){
                    viewModel.updatePassport(mDate)
                }else if (type == "dob") {
                    viewModel.updateDOB(mDate)
                }
            }
        }, mYear, mMonth, mDay
    ).show()


}
