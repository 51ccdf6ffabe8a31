/*
 * Feeds a one-row Wear grid pager with Salik balance pages, one column per SalikItem passed to the
 * constructor. When the list is null or empty it shows a single plain page instead. The list is
 * kept as given and never reloaded, so new data needs a new adapter. Each balance page carries a
 * button that hands the top-up over to the phone.
 */
package com.cysaria.rtadubai.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.wearable.view.GridPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.models.SalikItem;
import com.cysaria.rtadubai.ui.ConnectWithMobileActivity;
import com.cysaria.rtadubai.utility.RTALightTextView;
import com.cysaria.rtadubai.utility.RTARegularTextView;
import com.cysaria.rtadubai.utility.interfaces.ConnectWithMobileStaticData;

import java.util.ArrayList;

public class Salik2DPickerAdapter extends GridPagerAdapter {

    final Context mContext;
    /**
     * The constructor replaces this with its argument, which may be null, so every method checks
     * for null before using it.
     */
    ArrayList<SalikItem> data = new ArrayList<>();

    public Salik2DPickerAdapter(Context mContext, ArrayList<SalikItem> data) {

        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount(int i) {
        // A null or empty list gives 1 column. instantiateItem still has a plain
        // layout for the empty case.
        return data != null && data.size() > 0 ? data.size() : 1;
    }

    @Override
    public int getCurrentColumnForRow(int row, int currentColumn) {
        return currentColumn;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int row, int col) {
        View view;
        // Null and empty lists both fall through to the same plain layout, which matches the
        // single column getColumnCount reports for them.
        if (data != null) {
            if (data.size() > 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.salik_balance_item, viewGroup, false);
                RTALightTextView salikBalance = (RTALightTextView) view.findViewById(R.id.taxi_status);
                RTALightTextView salikAccountNumber = (RTALightTextView) view.findViewById(R.id.taxi_refernce_number);
                RTARegularTextView topUpSalikButton = (RTARegularTextView) view.findViewById(R.id.top_up_salik_button);
                // Opens the phone hand-off screen with a red button colour and the Salik top-up
                // action.
                topUpSalikButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // go mobile to make top up salik balance
                        Intent intent = new Intent(mContext, ConnectWithMobileActivity.class);
                        intent.putExtra(ConnectWithMobileStaticData.BUTTON_COLOR, ConnectWithMobileStaticData.RED);
                        intent.putExtra(ConnectWithMobileStaticData.ACTION_TYPE, ConnectWithMobileStaticData.TOP_UP_SALIK);
                        mContext.startActivity(intent);
                    }
                });

                // The balance string is parsed as a float and truncated toward zero, so "12.75"
                // shows as "12".
                salikBalance.setText(((int) Float.parseFloat(data.get(col).getSalic_balance())) + "");
                salikAccountNumber.setText(data.get(col).getSalik_number());
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.salik_gridview_item, viewGroup, false);
            }
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.salik_gridview_item, viewGroup, false);
        }

        // Adding the page here and returning the same View lets isViewFromObject match it by
        // equality and lets destroyItem remove it.
        viewGroup.addView(view);

        return view;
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
