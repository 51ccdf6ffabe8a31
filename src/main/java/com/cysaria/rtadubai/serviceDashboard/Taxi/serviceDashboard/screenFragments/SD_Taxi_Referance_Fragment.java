/*
 * Shows one taxi booking as a pager page: its job number in the English or Arabic reference row, a
 * status sentence with one phrase in a bold typeface, and a button that hands the booking to the
 * cancel screen. The booking arrives through the constructor and is also stored in the arguments
 * as Gson JSON. onCreate restores it from there only when the field is still null. onCreateView
 * reads my_Content once to fill the views, while the cancel click serializes whatever my_Content
 * holds at click time, which the adapter may have replaced directly.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard.screenFragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.pop_ups.TaxiUserLocation;

/*
    This Fragment will include this components

            --> Image of Taxi
            --> Reference no (job number)
            --> button Cancel

            --> booking status text with the status part in bold

*/


public class SD_Taxi_Referance_Fragment extends Fragment {

    private static final String ARG_BOOKING = "taxi_booking";
    /**
     * Public so the dashboard adapter can match on the job number and assign a newer copy of the
     * same booking; null when the empty constructor ran with no arguments.
     */
    public Taxi_Booking my_Content;

    private ImageView imageTaxi;
    private CustomFontTextView yourTaxiIsBookedTextView, cancel, referenceTextView,referenceValue,referenceValueAr,referenceTextViewAr;
    private ProgressDialog dialig;
    private RelativeLayout refrenceContainerAr,refrenceContainer;
    /**
     * Empty constructor used when the system recreates the fragment; the booking then comes from
     * the arguments in onCreate.
     */
    public SD_Taxi_Referance_Fragment() {
    }

    /**
     * The booking is also kept in the arguments as Gson JSON; onCreate reads it back when the
     * system recreates the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public SD_Taxi_Referance_Fragment(Taxi_Booking content) {
        my_Content = content;
        Bundle bookingArgs = new Bundle();
        bookingArgs.putString(ARG_BOOKING, new Gson().toJson(content, Taxi_Booking.class));
        setArguments(bookingArgs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the field only when it is empty, so a booking passed to the constructor wins.
        // After recreation the arguments still hold the JSON written at construction, so a booking
        // the adapter assigned later is not the one restored.
        if (my_Content == null && getArguments() != null) {
            my_Content = new Gson().fromJson(getArguments().getString(ARG_BOOKING), Taxi_Booking.class);
        }
    }

    /**
     * Binds the view fields; onCreateView calls it before setting any visibility or text, since
     * those fields are null until then.
     */
    private void findViews(View v) {
        imageTaxi = (ImageView) v.findViewById(R.id.image_taxi);
        yourTaxiIsBookedTextView = (CustomFontTextView) v.findViewById(R.id.your_taxi_is_booked_text_view);
        refrenceContainer = (RelativeLayout) v.findViewById(R.id.reference_container);
        referenceTextView = (CustomFontTextView) v.findViewById(R.id.reference_text_view);
        referenceValue = (CustomFontTextView) v.findViewById(R.id.reference_value);
        refrenceContainerAr = (RelativeLayout) v.findViewById(R.id.reference_container_ar);
        referenceValueAr = (CustomFontTextView) v.findViewById(R.id.reference_value_ar);
        referenceTextViewAr = (CustomFontTextView) v.findViewById(R.id.reference_text_view_ar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sd_taxi_referance, container, false);

        findViews(v);
        dialig = CustomProgressDialog.ctor(getActivity());

         // Checking For Language Code
        if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")){
            // INVISIBLE keeps the hidden row's space in the layout. Any locale other than "ar",
            // compared ignoring case, shows the English row.
            refrenceContainer.setVisibility(View.INVISIBLE);
            refrenceContainerAr.setVisibility(View.VISIBLE);
        }else {
            refrenceContainer.setVisibility(View.VISIBLE);
            refrenceContainerAr.setVisibility(View.INVISIBLE);
        }

        // The job number goes into both rows so whichever row is visible shows it; a null booking
        // or job number leaves the layout's own text.
        if (my_Content != null && my_Content.getJobNumber() != null){
            referenceValue.setText(my_Content.getJobNumber());
            referenceValueAr.setText(my_Content.getJobNumber());
        }

        // Not_Dispatched and Job_is_Dispatching share the under-process text. Any other status,
        // including Advanced_Booking, for which the adapter also builds this page, or a null
        // booking, leaves the status text as the layout defines it.
        if (my_Content != null && my_Content.getStatus() == BookingStatus.Not_Dispatched) {
            spannableString(getString(R.string.your_taxi_is_under_process_two_line),getString(R.string.under_process));

        } else if (my_Content != null && my_Content.getStatus() == BookingStatus.Job_is_Dispatching) {

            spannableString(getString(R.string.your_taxi_is_under_process_two_line),getString(R.string.under_process));

        } else if (my_Content != null && my_Content.getStatus() == BookingStatus.Job_Dispatched) {
            spannableString(getString(R.string.your_taxi_has_been_dispatched_and_on_the_way_two_line),getString(R.string.dispatched));
            } else if (my_Content != null && my_Content.getStatus() == BookingStatus.Job_is_Picked_Up) {
            spannableString(getString(R.string.your_taxi_is_on_its_way_to_your_destination_two_line),getString(R.string.on_its_way));
            }

        cancel = (CustomFontTextView) v.findViewById(R.id.cancel_booking_button);
        // The booking is serialized when the button is clicked, not when the view was built, so a
        // booking the adapter replaced is the one passed in the "taxi_booking" extra.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the cancel booking screen with this booking
                Gson gson = new Gson();
                String taxiBooking = gson.toJson(my_Content, Taxi_Booking.class);
                Intent intent = new Intent(getActivity(), TaxiUserLocation.class);
                intent.putExtra("type", TaxiUserLocation.Types.CANCEL_BOOKING.toString());
                intent.putExtra("taxi_booking", taxiBooking);

                startActivity(intent);
            }
        });


        return v;
    }

    /**
     * Sets the status text view to allString with the first occurrence of boldString in the bold
     * typeface. For example, if boldString starts at index 13 and has 13 characters, the span
     * covers 13 up to 26, end excluded; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out
     * of the bold style.
     */
    private void spannableString(String allString, String boldString) {

        try {

            System.out.println("SD_Taxi_Referance_Fragment.spannableString, orginal string is " + allString);

            System.out.println("SD_Taxi_Referance_Fragment.spannableString, to be bold is " + boldString);

            Spannable wordToSpan = new SpannableString(allString);

            // indexOf gives -1 when boldString does not occur; setSpan then throws, the inner
            // catch logs it, and the text view keeps its earlier text.
            int startIndex = allString.indexOf(boldString);

            int LastIndex = startIndex + boldString.length();

            System.out.println("SD_Taxi_Referance_Fragment.spannableString, start index=" + startIndex + ", end index=" + LastIndex);
            try {

                wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), startIndex, LastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                yourTaxiIsBookedTextView.setText(wordToSpan);
            } catch (Exception ex) {
                System.out.println("SD_Taxi_Referance_Fragment.spannableString , Exceptoin here . . . ");
                ex.printStackTrace();
            }

        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }

   /**
    * Prints a log line only; the adapter calls it just after it has assigned the same booking to
    * my_Content.
    */
   public void updatemapView(Taxi_Booking content){
        System.out.println("Taxi_status ,  SD_TaxiMapTextDetails_fragment.updatemapView , here to update the map View  2");
    }
}
