/*
 * Adapts a list of licence records into rows of the shared settings row layout. Each row's title
 * is the licence number, and its subtitle is the English licence type text and the expiry joined
 * by " - ". A single bitmap, set from outside, goes into the image view of every row. setData and
 * setImage only swap references, so the caller decides when the list redraws.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;

import java.util.ArrayList;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** The user's driving licences in My driving licence: licence number, type and expiry, with the photo of the licence holder when there is one. */
public class mydriving_adapter extends BaseAdapter {

    private final Context context;
    private ArrayList<DriverDetialsByTrafficNoEntity> items;
    private Bitmap image;

    public mydriving_adapter(Context context, ArrayList<DriverDetialsByTrafficNoEntity> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing on size().
        this.items = items != null ? items : new ArrayList<DriverDetialsByTrafficNoEntity>();
    }

    public void setData(ArrayList<DriverDetialsByTrafficNoEntity> items) {
        // Nothing is notified here: a list already on screen shows the new items only after the
        // caller calls notifyDataSetChanged.
        this.items = items != null ? items : new ArrayList<DriverDetialsByTrafficNoEntity>();
    }

    /** The licence holder's photo, shown on every row. */
    public void setImage(Bitmap image) {
        // Only the reference is stored; rows pick it up the next time getView runs.
        this.image = image;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; both texts are overwritten below for the current item.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.settings_list_row, parent, false);
        DriverDetialsByTrafficNoEntity item = items.get(position);
        ((TextView) row.findViewById(R.id.settings_row_title)).setText(item.getLicenseNo());
        ((TextView) row.findViewById(R.id.settings_row_subtitle)).setText(item.getLicenseTypeDescEn() + " - " + item.getExpiryDate());
        ImageView photo = (ImageView) row.findViewById(R.id.settings_row_image);
        // With no bitmap set, the image view is left as it was.
        if (image != null) photo.setImageBitmap(image);
        return row;
    }
}
