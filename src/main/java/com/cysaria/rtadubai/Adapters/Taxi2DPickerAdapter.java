/*
 * Supplies a one-row Wear grid pager for the taxi screen. A non-empty booking list gives a
 * booking-status page. Otherwise the page shows a booking button that asks the phone to book a
 * taxi, or, when no user is signed in, shows a toast telling the user to book from the app. The
 * column count is fixed in the constructor from the list size and is at least 1. A listener
 * registered through set_HidePagerFooter is told to hide the pager footer whenever a page is built
 * from a non-null list.
 */
package com.cysaria.rtadubai.adapters;

import android.app.Activity;
import android.support.wearable.view.GridPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.sharedModels.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.utility.HandheldConnector;
import com.cysaria.rtadubai.utility.RTARegularTextView;
import com.cysaria.rtadubai.utility.RTA_Wear;

import java.util.ArrayList;

public class Taxi2DPickerAdapter extends GridPagerAdapter {

    /**
     * Callback to the hosting screen; instantiateItem only ever calls it with true.
     */
    public interface HidePagerFooter {
        void OnHide(boolean state);
    }

    private HidePagerFooter _HidePagerFooter;

    public void set_HidePagerFooter(HidePagerFooter _HidePagerFooter) {
        this._HidePagerFooter = _HidePagerFooter;
    }

    /**
     * Shared between findViews_lggedIn and FillData. Each status page rebinds these fields to its
     * own views, so FillData writes to the page built most recently.
     */
    private RTARegularTextView taxi_status, taxi_refernce_number;

    final Activity mContext;
    ArrayList<Taxi_Booking> data = new ArrayList<>();
    /**
     * Set once in the constructor, so later changes to the list do not change the column count.
     */
    private int count = 1;

    public Taxi2DPickerAdapter(Activity mContext, ArrayList<Taxi_Booking> data) {
        System.out.println("Taxi2DPickerAdapter.Taxi2DPickerAdapter");

        this.data = data;
        // A null or empty list still gets one column so the booking page can be shown; 2 bookings
        // give 2 columns.
        if (data != null && data.size() != 0) {
            this.count = data.size();
        } else {
            this.count = 1;
        }
        this.mContext = mContext;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount(int row) {

        System.out.println("Taxi2DPickerAdapter.getColumnCount for the item : " + row + ", we return the count = " + count);
        return count;
    }

    @Override
    public int getCurrentColumnForRow(int row, int currentColumn) {
        System.out.println("Taxi2DPickerAdapter.getCurrentColumnForRow");
        return currentColumn;
    }

    //Initialize the main view
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int row, int col) {
        System.out.println("Taxi2DPickerAdapter.instantiateItem");
        View view;
        if (data != null) {
            System.out.println("Taxi2DPickerAdapter.instantiateItem , wear ... 1");
            //show data
            if (data.size() > 0) {
                System.out.println("Taxi2DPickerAdapter.instantiateItem , wear ... 2");
                //there is taxi booking
                view = LayoutInflater.from(mContext).inflate(R.layout.taxi_status_layout, viewGroup, false);
                // Order matters here: FillData writes through the fields this call sets, so it has
                // to run after the views are looked up on this page.
                findViews_lggedIn(view);
                FillData();

                if (_HidePagerFooter != null) {
                    _HidePagerFooter.OnHide(true);
                }
            } else {
                System.out.println("Taxi2DPickerAdapter.instantiateItem , wear ... 3");
                //no booking , open taxi normal adapter
                view = LayoutInflater.from(mContext).inflate(R.layout.activity_taxi_loggedin, viewGroup, false);
                apply_Guest(view);

                if (_HidePagerFooter != null) {
                    _HidePagerFooter.OnHide(true);
                }
            }
        } else {
            // A null list skips the footer callback, unlike the empty-list case above.
            System.out.println("Taxi2DPickerAdapter.instantiateItem , wear ... 4");
            //open taxi normal adapter
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_taxi_loggedin, viewGroup, false);
            apply_Guest(view);
        }

        viewGroup.addView(view);

        return view;
    }


    private void apply_Guest(View view) {
        System.out.println("Taxi2DPickerAdapter.instantiateItem , wear ... 5");
        RTARegularTextView call_to_book = (RTARegularTextView) view.findViewById(R.id.call_to_book);

        // A signed-in user's button connects to the handheld and requests a booking there. For
        // everyone else the button only shows a toast, and its label is replaced.
        if (RTA_Wear.USER != null) {
            call_to_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The connector is initialised with this activity on every click, before the
                    // booking request is sent.
                    HandheldConnector.init(mContext);
                    HandheldConnector.bookATaxi();
                }
            });
        } else if (mContext != null) {
            call_to_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("Taxi2DPickerAdapter.onClick , 3344");

                    Toast.makeText(mContext, mContext.getResources().getString(R.string.Book_from_app), Toast.LENGTH_SHORT).show();
                }
            });
            call_to_book.setText(mContext.getResources().getString(R.string.call_to_book));
        }
    }

    private void FillData() {
        System.out.println("Taxi2DPickerAdapter.instantiateItem , wear ... 6");
        // The status page shows fixed text; it reads no field of the booking entries, and the
        // reference number is shown as dashes.
        taxi_status.setText(R.string.taxi_under_process);
        taxi_refernce_number.setText(mContext.getString(R.string.ref_number_) + " ---- ");

    }

    private void findViews_lggedIn(View view) {
        taxi_status = (RTARegularTextView) view.findViewById(R.id.taxi_status);
        taxi_refernce_number = (RTARegularTextView) view.findViewById(R.id.taxi_refernce_number);
    }


    @Override
    public void destroyItem(ViewGroup viewGroup, int row, int col, Object object) {

        viewGroup.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

}
