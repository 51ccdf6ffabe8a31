/*
 * Shows one taxi booking as a dashboard tile: its job number in an Arabic or a non-Arabic
 * reference block, and a status sentence with one phrase in a bold typeface. onCreateView inflates
 * the layout and binds the views through findViews before anything else, because every later step
 * writes to those fields. It then chooses the reference block from the stored locale, fills in the
 * job number, picks the status message and registers the tile's listener with TilesController. The
 * booking arrives only through the one-argument constructor, so an instance made with the empty
 * constructor leaves the job number and status text as the layout defines them.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.taxiTiles;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class DashboardTaxiTileFragment extends Fragment {
    View rootView;
    /**
     * Set only by the one-argument constructor and never put into the arguments, so a fragment the
     * system recreates through the empty constructor has null here and skips every content step
     * below.
     */
    Taxi_Booking my_Content;
    public DashboardTaxiTileFragment(){

    }

    @SuppressLint("ValidFragment")
    public DashboardTaxiTileFragment(Taxi_Booking my_Content){

        this.my_Content =my_Content;
    }
    private RelativeLayout referenceContainerTile;
    private CustomFontTextView referenceTextViewTile;
    private CustomFontTextView referenceValueTile;
    private RelativeLayout referenceContainerArTile;
    private CustomFontTextView referenceValueArTile;
    private CustomFontTextView referenceTextViewArTile;
    private CustomFontTextView yourTaxiIsBookedTilePagerTextView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dashboard_taxi_tile, container, false);
        findViews(rootView);
        // Only the stored value "ar", in any letter case, shows the Arabic block; any other locale
        // shows the default block.
        if(RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")){
            referenceContainerTile.setVisibility(View.GONE);
            referenceContainerArTile.setVisibility(View.VISIBLE);
        }else{
            referenceContainerTile.setVisibility(View.VISIBLE);
            referenceContainerArTile.setVisibility(View.GONE);
        }
        // Both value views get the job number, so whichever block is visible already holds it.
        if(my_Content!=null&&my_Content.getJobNumber()!=null) {
            referenceValueTile.setText(my_Content.getJobNumber());
            referenceValueArTile.setText(my_Content.getJobNumber());
        }

        // Not_Dispatched and Job_is_Dispatching share the under-process message. Any other status,
        // such as Advanced_Booking, matches no branch and leaves the status text view as inflated.
        if(my_Content!=null&&my_Content.getStatus() == BookingStatus.Not_Dispatched)
            spannableString(getString(R.string.your_taxi_is_under_process_two_line),getString(R.string.under_process));
        else if(my_Content!=null&&my_Content.getStatus() == BookingStatus.Job_is_Dispatching)
            spannableString(getString(R.string.your_taxi_is_under_process_two_line),getString(R.string.under_process));
        else if(my_Content!=null&&my_Content.getStatus() == BookingStatus.Job_Dispatched)
            spannableString(getString(R.string.your_taxi_has_been_dispatched_and_on_the_way_two_line),getString(R.string.dispatched));
        else if(my_Content!=null&&my_Content.getStatus() == BookingStatus.Job_is_Picked_Up)
            spannableString(getString(R.string.your_taxi_is_on_its_way_to_your_destination_two_line),getString(R.string.on_its_way));

        // Hooks the inflated tile up to the shared tile listener under the taxi tile index.
        TilesController.initTileListener(rootView, getActivity(), RTA.index_taxi_fra);
        return rootView;
    }

    private void findViews(View rootView) {
        yourTaxiIsBookedTilePagerTextView = (CustomFontTextView)rootView.findViewById(R.id.your_taxi_is_booked_tile_pager_text_view);

        referenceContainerTile = (RelativeLayout)rootView.findViewById(R.id.reference_container_tile);
        referenceTextViewTile = (CustomFontTextView)rootView.findViewById(R.id.reference_text_view_tile);
        referenceValueTile = (CustomFontTextView)rootView.findViewById(R.id.reference_value_tile);
        referenceContainerArTile = (RelativeLayout)rootView.findViewById(R.id.reference_container_ar_tile);
        referenceValueArTile = (CustomFontTextView)rootView.findViewById(R.id.reference_value_ar_tile);
        referenceTextViewArTile = (CustomFontTextView)rootView.findViewById(R.id.reference_text_view_ar_tile);
    }

    /**
     * Sets allString on the status view and applies the "metabold" typeface to the first
     * occurrence of boldString. For example, in "Your taxi is under process" with bold "under
     * process", indexOf gives 13 and the end is 13 + 13 = 26.
     */
    private void spannableString(String allString, String boldString) {
        try {
            Spannable wordToSpan = new SpannableString(allString);
            // Gives -1 when boldString does not occur, and the span then starts out of range.
            int startIndex = allString.indexOf(boldString);
            int LastIndex = startIndex + boldString.length();
            try {
                // An out-of-range index or a failed typeface lookup throws here, and the catch
                // shows the sentence without any bold part.
                wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(
                                getActivity(), "metabold")),
                        startIndex, LastIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                yourTaxiIsBookedTilePagerTextView.setText(wordToSpan);
            } catch (Exception ex) {
                System.out.println("taxi_fra.onCreateView , Exceptoin here . . . ");
                yourTaxiIsBookedTilePagerTextView.setText(allString);
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            yourTaxiIsBookedTilePagerTextView.setText(allString);
            ex.printStackTrace();
        }
    }
}
