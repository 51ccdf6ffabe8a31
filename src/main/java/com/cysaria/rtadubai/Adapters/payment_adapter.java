/*
 * Binds Fee objects to payment_fee_row rows, showing a title and an amount followed by the aed
 * string. On each bind the title language is chosen from the saved locale. A null fee list becomes
 * an empty one, so the list simply shows no rows.
 */
package com.cysaria.rtadubai.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Fee;

import java.util.ArrayList;

/** The fee rows of a payment page: each fee's title (Arabic title in Arabic) and its amount in AED. */
public class payment_adapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Fee> fees;

    public payment_adapter(Context context, ArrayList<Fee> fees) {
        this.context = context;
        // With an empty list instead of null, getCount returns 0 rather than throwing.
        this.fees = fees != null ? fees : new ArrayList<Fee>();
    }

    @Override
    public int getCount() {
        return fees.size();
    }

    @Override
    public Object getItem(int position) {
        return fees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.payment_fee_row, parent, false);
        Fee fee = fees.get(position);
        // The locale is read again on every bind, and the comparison ignores case, so "AR" also
        // counts as Arabic.
        boolean arabic = "ar".equalsIgnoreCase(RTA.getSharePrefrenceLocale(context));
        ((TextView) row.findViewById(R.id.fee_title)).setText(arabic && fee.getTitle_ar() != null ? fee.getTitle_ar() : fee.getTitle());
        ((TextView) row.findViewById(R.id.fee_amount)).setText(fee.getAmount() + " " + context.getString(R.string.aed));
        return row;
    }
}
