/*
 * Renders one taxi booking as a dashboard tile. onCreateView inflates the Arabic or default layout
 * by the stored locale, binds the views, then uses the booking's status to choose the reference
 * and status text to write. Not_Dispatched, Job_is_Dispatching and Job_Dispatched fill the
 * not-picked title, Job_is_Picked_Up fills the picked title, and all four write the reference into
 * the not-picked reference view. Any other status, or a null booking, leaves the layout's own
 * text. spannableString sets each text with one phrase in the metabold typeface, and the view is
 * then passed to TilesController.initTileListener with the taxi index.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.taxiTile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class DashboardTaxiTileFragment extends Fragment {

    private static final String TAG = "DashboardTaxiTileFragme";
    private View rootView;
    /**
     * Set only by the one-argument constructor; a fragment recreated through the empty constructor
     * has it null and shows no booking data.
     */
    Taxi_Booking my_Content;
    private RelativeLayout container , rootViewRel ;
    private CustomFontTextView taxiStatusTitle_picked , taxiStatusTitle_not_picked,taxiPlateValue, taxiDriverName, referenceNumberValue_picked,referenceNumberValue_not_picked, referenceTextView;

    /**
     * Either layout may lack some of these ids, and findViewById then returns null, which is why
     * each view is null-checked before use.
     */
    private void findViews(View rootView) {
        rootViewRel = rootView.findViewById(R.id.root_view_rel);
        container = rootView.findViewById(R.id.container);

        taxiStatusTitle_picked = rootView.findViewById(R.id.taxi_status_title);
        taxiStatusTitle_not_picked = rootView.findViewById(R.id.taxi_status);
        taxiPlateValue = rootView.findViewById(R.id.taxi_plate_value);
        taxiDriverName = rootView.findViewById(R.id.taxi_driver_name);

        referenceNumberValue_picked = rootView.findViewById(R.id.reference_number_value);
        referenceNumberValue_not_picked = rootView.findViewById(R.id.taxi_ref);
        referenceTextView = rootView.findViewById(R.id.reference_text_view);

    }


    public DashboardTaxiTileFragment() {
    }

    @SuppressLint("ValidFragment")
    public DashboardTaxiTileFragment(Taxi_Booking taxi_booking) {
        my_Content = taxi_booking;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            rootView = inflater.inflate(R.layout.fragment_taxi_tile_ar, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_taxi_tile, container, false);
        }
        this.findViews(rootView);


        // The first two branches write identical text, so Not_Dispatched and Job_is_Dispatching
        // look the same on the tile.
        if (my_Content != null && my_Content.getStatus() == BookingStatus.Not_Dispatched) {
            /**not picked up yet*/
            if (my_Content != null && my_Content.getJobNumber() != null && referenceNumberValue_not_picked != null) {
                // The label is set first, the job number is appended, and the combined text is
                // read back so only the label is bolded. With a 5-character label and job 123, the
                // bold span covers indices 0 to 5 and 123 stays regular.
                String ref = getActivity().getString(R.string.taxi_ref);
                referenceNumberValue_not_picked.setText(ref);
                referenceNumberValue_not_picked.append(my_Content.getJobNumber());
                spannableString(referenceNumberValue_not_picked.getText().toString(), ref, referenceNumberValue_not_picked);
            }
            if (taxiStatusTitle_not_picked != null){
                spannableString(getString(R.string.your_taxi_is_under_process_two_line),getString(R.string.under_process),taxiStatusTitle_not_picked);
            }
        } else if (my_Content != null && my_Content.getStatus() == BookingStatus.Job_is_Dispatching) {

            if (my_Content != null && my_Content.getJobNumber() != null && referenceNumberValue_not_picked != null) {
                String ref = getActivity().getString(R.string.taxi_ref);
                referenceNumberValue_not_picked.setText(ref);
                referenceNumberValue_not_picked.append(my_Content.getJobNumber());
                spannableString(referenceNumberValue_not_picked.getText().toString(), ref, referenceNumberValue_not_picked);
            }
            if (taxiStatusTitle_not_picked != null){
                spannableString(getString(R.string.your_taxi_is_under_process_two_line),getString(R.string.under_process),taxiStatusTitle_not_picked);
            }
        }
        else if (my_Content != null && my_Content.getStatus() == BookingStatus.Job_Dispatched) {
            /**not picked up yet*/
            if (my_Content != null && my_Content.getJobNumber() != null && referenceNumberValue_not_picked != null) {
                String ref = getActivity().getString(R.string.taxi_ref);
                referenceNumberValue_not_picked.setText(ref);
                referenceNumberValue_not_picked.append(my_Content.getJobNumber());
                spannableString(referenceNumberValue_not_picked.getText().toString(), ref, referenceNumberValue_not_picked);
            }
            if (taxiStatusTitle_not_picked != null){
                // Dispatched bookings get their own sentence and bold phrase; the reference
                // handling above is the same in all four branches.
                spannableString(getString(R.string.your_taxi_has_been_dispatched_and_on_the_way_two_line),getString(R.string.dispatched),taxiStatusTitle_not_picked);
            }
        } else if (my_Content != null && my_Content.getStatus() == BookingStatus.Job_is_Picked_Up){
            // Picked-up bookings use the picked title view for the status.
            if (my_Content != null && my_Content.getJobNumber() != null && referenceNumberValue_not_picked != null) {
                String ref = getActivity().getString(R.string.taxi_ref);
                referenceNumberValue_not_picked.setText(ref);
                referenceNumberValue_not_picked.append(my_Content.getJobNumber());
                spannableString(referenceNumberValue_not_picked.getText().toString(), ref, referenceNumberValue_not_picked);
            }
            // Only this branch writes to taxiStatusTitle_picked; the not-picked title keeps its
            // layout text here.
            if (taxiStatusTitle_picked != null){
                spannableString(getString(R.string.your_taxi_is_on_its_way_to_your_destination_two_line),getString(R.string.on_its_way),taxiStatusTitle_picked);
            }
        }
        TilesController.initTileListener(rootView, getActivity(), RTA.index_taxi_fra);
        return rootView;
    }

    /**
     * Bolds only the first occurrence of boldString within allString and replaces the view's text
     * with the result. On any failure the view keeps the text it already had.
     */
    private void spannableString(String allString , final String boldString, TextView textView) {
        try {
            Spannable wordToSpan = new SpannableString(allString);
            // If boldString is absent, startIndex is -1 and setSpan throws. The inner catch then
            // leaves the text unstyled; for the reference view that is the plain appended text.
            int startIndex = allString.indexOf(boldString);
            int LastIndex = startIndex + boldString.length();
            try {
                wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), startIndex, LastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(wordToSpan);
            } catch (Exception ex) {
                System.out.println("taxi_fra.onCreateView , Exceptoin here . . . ");
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            // Reached for failures before the span is set, such as a null boldString.
            ex.printStackTrace();
        }
    }

}
