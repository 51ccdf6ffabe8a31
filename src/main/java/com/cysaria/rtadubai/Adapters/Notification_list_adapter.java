/*
 * Binds notification entries to list rows, and each row view holds both an alert layout and a
 * regular notification layout. Message text is picked by the locale stored in shared preferences:
 * English, Hindi and Russian by their codes, and the Arabic message for any other code. Regular
 * notifications also get an icon and, depending on their type, a localized action phrase appended
 * in bold. A fresh holder is built on every call, so the row's views are looked up again on each
 * bind.
 */
package com.cysaria.rtadubai.Adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

import java.util.ArrayList;

public class Notification_list_adapter extends BaseAdapter {
    ArrayList<Notification_item> data;
    Context context;

    /**
     * The list d is held by reference, replacing the empty list made just above, so changes to it
     * show on the next redraw.
     */
    public Notification_list_adapter(Context c, ArrayList<Notification_item> d) {
        data = new ArrayList<>();
        context = c;
        data = d;

    }

    /**
     * This only swaps the list; the attached list view shows the new data after
     * notifyDataSetChanged is called on this adapter.
     */
    public void setNotifications(ArrayList<Notification_item> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so only the position tells rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewholder holder;

        View rowview;
        // A row is inflated only when no recycled view is offered; otherwise the recycled view is
        // rebound as it is.
        if (convertView == null) {

            rowview = inflater.inflate(R.layout.notification_row, null);
        } else {
            rowview = convertView;
            holder = (viewholder)convertView.getTag();

        }
        holder = new viewholder();
        // Alert rows show alert_lay and hide not_lay, and regular rows do the reverse. Both views
        // are set on every bind because a recycled row may last have shown the other kind.
        if (data.get(position).isAlert()) {
            rowview.findViewById(R.id.not_lay).setVisibility(View.GONE);
            rowview.findViewById(R.id.alert_lay).setVisibility(View.VISIBLE);
            holder.text = (TextView) rowview.findViewById(R.id.text);
            holder.time = (TextView) rowview.findViewById(R.id.time);
            // The locale comparison ignores case, so "EN" also selects English. Alerts have no
            // null fallback: a null Hindi or Russian message is set as it is.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en"))
                holder.text.setText(data.get(position).getMessageEn());
            else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                holder.text.setText(data.get(position).getMessageHi());
            }
            else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                holder.text.setText(data.get(position).getMessageRu());
            }else {
                holder.text.setText(data.get(position).getMessageAr());
            }
            // Every alert gets the constant text "50" in its time label.
            holder.time.setText("50");
            holder.time.setTypeface(Fonts.getTypeFace(context, "metanormal"));
        } else {
            // Any exception here is swallowed, and the row keeps whatever text it had before.
            try {
                rowview.findViewById(R.id.not_lay).setVisibility(View.VISIBLE);
                rowview.findViewById(R.id.alert_lay).setVisibility(View.GONE);


                holder.icon = (ImageView) rowview.findViewById(R.id.icon1);
                holder.text = (TextView) rowview.findViewById(R.id.text1);
                // Unlike alerts, Hindi and Russian fall back to the English message when their own
                // is null. These three locales are left-aligned, while the Arabic branch is
                // right-aligned.
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ) {
                    holder.text.setText(data.get(position).getMessageEn());
                    holder.text.setGravity(Gravity.LEFT);
                }else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
                    if(data.get(position).getMessageHi()!=null){
                        holder.text.setText(data.get(position).getMessageHi());
                        holder.text.setGravity(Gravity.LEFT);
                    }else{
                        holder.text.setText(data.get(position).getMessageEn());
                        holder.text.setGravity(Gravity.LEFT);
                    }
                }else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ) {
                    if(data.get(position).getMessageRu()!=null){
                        holder.text.setText(data.get(position).getMessageRu());
                        holder.text.setGravity(Gravity.LEFT);
                    }else{
                        holder.text.setText(data.get(position).getMessageEn());
                        holder.text.setGravity(Gravity.LEFT);
                    }
                }
                else {
                    // A null Arabic message shows as empty text, and a present one has its
                    // surrounding whitespace trimmed.
                    holder.text.setText(data.get(position).getMessageAr() != null ? data.get(position).getMessageAr().trim() : "");
                    holder.text.setGravity(Gravity.RIGHT);
                }

            } catch (Exception e) {
            }

            // start of the appended action text, which is shown in bold
            int index = holder.text.getText().length();



            try {
                // The type picks the icon and the appended string: 1 noti_topup_now, 2 pay or
                // renew by vehicle type, 3 noti_renew_now, 4 noti_recharg_now, and 5 an icon only.
                // When nothing is appended, index equals the length and nothing turns bold. For
                // example, type 2 with vehicle type 1 turns a 40-character message into 40 + 1 +
                // the phrase length, and characters 40 onward become bold.
                switch (data.get(position).getType()) {
                    case 1:
                        holder.icon.setImageResource(R.drawable.ic_public_transport);
                        holder.text.append(" "+context.getResources().getString(R.string.noti_topup_now));
                        break;
                    case 2:
                        holder.icon.setImageResource(R.drawable.ic_vehicles_fines);
                        if (data.get(position).getVehicle_type() == 1)
                        holder.text.append(" "+context.getResources().getString(R.string.noti_pay_now));
                        else if (data.get(position).getVehicle_type() == 2)
                        holder.text.append(" "+context.getResources().getString(R.string.noti_renew_now));
                        break;
                    case 3:
                        holder.icon.setImageResource(R.drawable.ic_driver_licensing);
                        holder.text.append(" "+context.getResources().getString(R.string.noti_renew_now));
                        break;
                    case 4:
                        holder.icon.setImageResource(R.drawable.ic_salik);
                        holder.text.append(" "+context.getResources().getString(R.string.noti_recharg_now));
                        break;
                    case 5:
                        holder.icon.setImageResource(R.drawable.ic_parking);
                        break;
                    default:
                        break;

                }
                try {
                    // Rebuilding from toString drops any earlier styling before the bold face is
                    // applied. If the span fails, the failure is caught here, and the icon and
                    // text stay as they were set.
                    Spannable wordtoSpan = new SpannableString(holder.text.getText().toString());
                    // Bold covers index up to the end of the text; with no action text added, the
                    // span is empty and the text stays plain.
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(context, "metabold")), index, holder.text.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.text.setText(wordtoSpan);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }

            } catch (Exception ex) {
                if (holder != null && holder.icon != null) {
                    holder.icon.setVisibility(View.GONE);
                }
            }

        }
        // This runs for both row kinds and sets the regular face on the whole view; it is skipped
        // when the text view was never found.
        if (holder != null && holder.text != null && context != null)
            holder.text.setTypeface(Fonts.getTypeFace(context, "metanormal"));



        return rowview;
    }
    /**
     * Holds one row's views for a single bind: icon is filled only for regular rows, and time only
     * for alerts.
     */
    static class viewholder {
        ImageView icon;
        TextView text, time;

    }

}
