/*
 * Binds a RecyclerView of category tiles. Each row shows a label from a string array, plus an icon
 * and accent colour chosen by a category index from 0 to 34; that index is mirrored when RTA.lang
 * is 1. A single selection is kept in two adapter fields: last_pos holds a category index and
 * starts at 0, and lastchecked holds the holder drawn as selected. When a row's click listener
 * sees a new category, it restores the previous holder's plain icon and white background, then
 * records itself and paints its selected icon and a background in the category colour.
 * onBindViewHolder resets every recycled holder to the unselected look and fires the click
 * listener itself for the row matching last_pos, so the selection survives scrolling.
 */
package com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

/**
 * One instance serves one list; because lastchecked and last_pos live here, all rows of that list
 * share a single selection.
 */
public class Footer_adapter extends RecyclerView.Adapter<Footer_adapter.ViewHolder> {

    /**
     * Labels shown one per row, looked up by adapter position; its length is the item count.
     */
    private String[] mDataset;// data
    /**
     * Used only by pxFromDp, to read the screen density when a category needs a custom icon size.
     */
    Context context;

    /**
     * Holder currently drawn as selected. It is null before the first selection or after that
     * holder is rebound, and the click listener resets it to the plain look when another category
     * is chosen.
     */
    public ViewHolder lastchecked = null;
    /**
     * Category index of the selected tile, in new_pos terms rather than the adapter position.
     * Starting at 0 makes category 0 selected when its row is first bound; being public, it can be
     * read or preset by code holding the adapter.
     */
    public int last_pos = 0;


    /**
     * Keeps the caller's array reference itself, so element changes appear on the next bind. A
     * null context makes pxFromDp yield 0 for the categories that size their icon.
     */
    public Footer_adapter(String[] myDataset,Context context) {
        mDataset = myDataset;
        this.context=context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // Inflates footer_item_poi with attachToRoot false because RecyclerView adds the view
        // itself; the holder stays unstyled until onBindViewHolder runs.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.footer_item_poi, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The label uses the raw adapter position, while icon, colours and selection below use
        // new_pos, so in Arabic mode label order and category order run in opposite directions.
        holder.mTextView.setText(mDataset[position]);

        // new_pos is the category index that drives every switch and the selection check below.
        int new_pos = 0;
        // Mirrors over 35 categories: with RTA.lang 1, position 0 gives 34 and position 5 gives
        // 29, and a position above 34 gives a negative value that matches no case; any other lang
        // value keeps the position unchanged.
        if (RTA.lang == 1) {
            //arabic
            new_pos = 34-position;
        } else {
            //english
            new_pos = position;
        }

        // A recycled holder starts from the unselected look; the selected item is restyled below.
        holder.all_rel.setBackgroundColor(Color.parseColor("#ffffff"));
        // If this holder was the selected one, the reference is dropped because the holder now
        // shows new_pos. When new_pos is still the selected category, the callOnClick at the end
        // records it again.
        if (lastchecked == holder) {
            lastchecked = null;
        }


        // Sets the unselected icon and the bottom bar colour for the category; the same colour
        // fills the whole row once it is selected. A few cases also size the icon in pixels
        // through pxFromDp or shrink the label text.
        switch (new_pos) {
            // Category 0 is drawn unselected here like the others; the selected item, initially
            // category 0, gets its selected look after the click handler is attached.
            case 0:
                holder.image.setBackgroundResource(R.drawable.cat_airport);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#03dabb"));
                break;
            case 1:
                holder.image.setBackgroundResource(R.drawable.cat_park);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#ec9001"));
                break;
            case 2:
                holder.image.setBackgroundResource(R.drawable.cat_dealler);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#00b9e2"));
                // Example: 17.5 dp at density 2.0 gives 35.0, cast to a 35 px icon height; at
                // density 1.5 it gives 26.25, truncated to 26.
                holder.image.getLayoutParams().height = (int) pxFromDp(context, 17.5f);
                break;
            case 3:
                holder.image.setBackgroundResource(R.drawable.cat_bank);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#59da36"));
                break;
            case 4:
                holder.image.setBackgroundResource(R.drawable.resturant_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#c0702f"));
                break;

            // Category 5 repeats category 4's icon and colour, so the two tiles differ only by
            // their labels.
            case 5:
                holder.image.setBackgroundResource(R.drawable.resturant_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#c0702f"));
                break;


            case 6:
                holder.image.setBackgroundResource(R.drawable.cenima_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#7440d2"));
                break;


            case 7:
                holder.image.setBackgroundResource(R.drawable.collage_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#107af1"));
                holder.image.getLayoutParams().height = (int) pxFromDp(context, 15f);
                break;


            case 8:
                holder.image.setBackgroundResource(R.drawable.company_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#f26522"));
                // This is the only category that sets both height and width; categories 2, 7, 14,
                // 23 and 25 set only the height, and 24 sets only the width.
                holder.image.getLayoutParams().height = (int) pxFromDp(context, 22f);
                holder.image.getLayoutParams().width = (int) pxFromDp(context, 14.5f);
                break;


            case 9:
                holder.image.setBackgroundResource(R.drawable.empassy_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#7b0046"));
                break;


            case 10:
                holder.image.setBackgroundResource(R.drawable.exchange_center);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#754c24"));
                break;
            case 11:
                holder.image.setBackgroundResource(R.drawable.exhibition_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#004a80"));
                // Category 11's label is set to 9 sp and category 27's below to 10 sp; no other
                // case sets a text size.
                holder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,9.0f);
                break;


            case 12:
                holder.image.setBackgroundResource(R.drawable.fire_station_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#ed1c24"));
                break;


            case 13:
                holder.image.setBackgroundResource(R.drawable.golf_course_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#8dc63f"));
                break;

            case 14:
                holder.image.setBackgroundResource(R.drawable.government_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#ec0f0f"));
                holder.image.getLayoutParams().height = (int) pxFromDp(context, 22.5f);
                break;


            case 15:
                holder.image.setBackgroundResource(R.drawable.holiday_rental_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#197b30"));
                break;


            case 16:
                holder.image.setBackgroundResource(R.drawable.hospital_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#1cbbb4"));
                break;


            case 17:
                holder.image.setBackgroundResource(R.drawable.hotel_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#ae5b5b"));
                break;


            case 18:
                holder.image.setBackgroundResource(R.drawable.library_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#0072bc"));
                break;


            case 19:
                holder.image.setBackgroundResource(R.drawable.marina_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#827b00"));
                break;


            case 20:
                holder.image.setBackgroundResource(R.drawable.petrol_station_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#9e0039"));
                break;


            case 21:
                holder.image.setBackgroundResource(R.drawable.mosque_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#00a651"));
                break;

            case 22:
                holder.image.setBackgroundResource(R.drawable.police_station_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#b10000"));
                break;

            case 23:
                holder.image.setBackgroundResource(R.drawable.post_office_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#2e3192"));
                holder.image.getLayoutParams().height = (int) pxFromDp(context, 15f);
                break;
            case 24:
                holder.image.setBackgroundResource(R.drawable.public_aminities_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#d19145"));
                // Width only, 15.5 dp, which is 31 px at density 2.0.
                holder.image.getLayoutParams().width = (int) pxFromDp(context, 15.5f);
                break;


            case 25:
                holder.image.setBackgroundResource(R.drawable.rent_a_car_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#9a5252"));
                holder.image.getLayoutParams().height = (int) pxFromDp(context, 25f);
                break;


            case 26:
                holder.image.setBackgroundResource(R.drawable.repair_facility_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#757575"));
                break;


            case 27:
                holder.image.setBackgroundResource(R.drawable.residintial_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#87752b"));
                holder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10.0f);
                break;
            case 28:
                holder.image.setBackgroundResource(R.drawable.school_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#21610d"));
                break;

            case 29:
                // Categories 29 to 32 share the store icon and colour here, and the listener's two
                // switches repeat the same grouping.
                holder.image.setBackgroundResource(R.drawable.store_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#6288c1"));
                break;
            case 30:
                holder.image.setBackgroundResource(R.drawable.store_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#6288c1"));

                break;
            case 31:
                holder.image.setBackgroundResource(R.drawable.store_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#6288c1"));

                break;
            case 32:
                holder.image.setBackgroundResource(R.drawable.store_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#6288c1"));

                break;


            case 33:
                holder.image.setBackgroundResource(R.drawable.sport_center_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#9ece4b"));
                break;


            case 34:
                holder.image.setBackgroundResource(R.drawable.stadium_icon);
                holder.bottom_view.setBackgroundColor(Color.parseColor("#cfc015"));
                break;


            // Any new_pos outside 0 to 34 lands here and sets neither icon nor bottom colour,
            // leaving what the view already shows.
            default:
                break;
        }


        // Copied into a final local because the anonymous listener can capture only final or
        // effectively final locals; each bind installs a fresh listener holding this row's
        // category.
        final int finalNew_pos = new_pos;
        // Replaces any listener set by an earlier bind of this holder, so a click always acts on
        // the category most recently bound to it.
        holder.all_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prints the tapped category index to standard output on every click, including
                // the ones fired by callOnClick during binding.
                System.out.println("the new position" + finalNew_pos);

                // Restoring runs only when a different category is tapped and a previous holder is
                // still recorded. Tapping the selected tile again skips it and just repaints the
                // selected look. A null lastchecked means either nothing was selected yet or that
                // holder was rebound and already reset in onBindViewHolder.
                if (finalNew_pos != last_pos && lastchecked != null) {
                    // Only the row background and icon need restoring: the selected look never
                    // touches bottom_view, so its colour bar is still right.
                    lastchecked.all_rel.setBackgroundColor(Color.parseColor("#ffffff"));

                    // Switches on last_pos, a category index, to put the unselected icon back on
                    // the earlier holder. A holder rebound to another row is no longer lastchecked.
                    switch (last_pos) {

                        case 0:
                            lastchecked.image.setBackgroundResource(R.drawable.cat_airport);
                            break;
                        case 1:
                            lastchecked.image.setBackgroundResource(R.drawable.cat_park);
                            break;
                        case 2:
                            lastchecked.image.setBackgroundResource(R.drawable.cat_dealler);
                            break;
                        case 3:
                            lastchecked.image.setBackgroundResource(R.drawable.cat_bank);
                            break;
                        case 4:
                            lastchecked.image.setBackgroundResource(R.drawable.resturant_icon);
                            break;
                        case 5:
                            lastchecked.image.setBackgroundResource(R.drawable.resturant_icon);
                            break;
                        case 6:
                            lastchecked.image.setBackgroundResource(R.drawable.cenima_icon);
                            break;
                        case 7:
                            lastchecked.image.setBackgroundResource(R.drawable.collage_icon);
                            break;
                        case 8:
                            lastchecked.image.setBackgroundResource(R.drawable.company_icon);
                            break;

                        case 9:
                            lastchecked.image.setBackgroundResource(R.drawable.empassy_icon);
                            break;
                        case 10:
                            lastchecked.image.setBackgroundResource(R.drawable.exchange_center);
                            break;
                        case 11:
                            lastchecked.image.setBackgroundResource(R.drawable.exhibition_icon);
                            break;
                        case 12:
                            lastchecked.image.setBackgroundResource(R.drawable.fire_station_icon);
                            break;
                        case 13:
                            lastchecked.image.setBackgroundResource(R.drawable.golf_course_icon);
                            break;
                        case 14:
                            lastchecked.image.setBackgroundResource(R.drawable.government_icon);
                            break;
                        case 15:
                            lastchecked.image.setBackgroundResource(R.drawable.holiday_rental_icon);
                            break;
                        case 16:
                            lastchecked.image.setBackgroundResource(R.drawable.hospital_icon);
                            break;
                        case 17:
                            lastchecked.image.setBackgroundResource(R.drawable.hotel_icon);
                            break;
                        case 18:
                            lastchecked.image.setBackgroundResource(R.drawable.library_icon);
                            break;
                        case 19:
                            lastchecked.image.setBackgroundResource(R.drawable.marina_icon);
                            break;
                        case 20:
                            lastchecked.image.setBackgroundResource(R.drawable.petrol_station_icon);
                            break;
                        case 21:
                            lastchecked.image.setBackgroundResource(R.drawable.mosque_icon);
                            break;
                        case 22:
                            lastchecked.image.setBackgroundResource(R.drawable.police_station_icon);
                            break;
                        case 23:
                            lastchecked.image.setBackgroundResource(R.drawable.post_office_icon);
                            break;
                        case 24:
                            lastchecked.image.setBackgroundResource(R.drawable.public_aminities_icon);
                            break;
                        case 25:
                            lastchecked.image.setBackgroundResource(R.drawable.rent_a_car_icon);
                            break;
                        case 26:
                            lastchecked.image.setBackgroundResource(R.drawable.repair_facility_icon);
                            break;
                        case 27:
                            lastchecked.image.setBackgroundResource(R.drawable.residintial_icon);
                            break;
                        case 28:
                            lastchecked.image.setBackgroundResource(R.drawable.school_icon);
                            break;
                        case 29:
                            // Categories 29 to 32 all revert to the one store icon, matching the
                            // unselected switch in onBindViewHolder.
                            lastchecked.image.setBackgroundResource(R.drawable.store_icon);
                            break;
                        case 30:
                            lastchecked.image.setBackgroundResource(R.drawable.store_icon);
                            break;
                        case 31:
                            lastchecked.image.setBackgroundResource(R.drawable.store_icon);
                            break;
                        case 32:
                            lastchecked.image.setBackgroundResource(R.drawable.store_icon);
                            break;

                        case 33:
                            lastchecked.image.setBackgroundResource(R.drawable.sport_center_icon);
                            break;
                        // There is no default here: a last_pos outside 0 to 34 gets back only the
                        // white background set above.
                        case 34:
                            lastchecked.image.setBackgroundResource(R.drawable.stadium_icon);
                            break;
                    }

                }


                // Must come after the check and the restore switch above, since both read the
                // previous last_pos. Example: with last_pos 3 and a tap on category 7, the old
                // holder gets cat_bank and a white background, then last_pos becomes 7.
                last_pos = finalNew_pos;
                // Recorded so the next tap on another category can reset this holder; the
                // reference lasts until that tap or until this holder is rebound.
                lastchecked = holder;


                // Paints the selected look: the _selected variant of the icon and the whole row in
                // the colour that the category's bottom bar uses. With no default, an index
                // outside 0 to 34 is still recorded in last_pos and lastchecked but is not
                // repainted.
                switch (finalNew_pos) {
                    case 0:
                        holder.image.setBackgroundResource(R.drawable.cat_airport_selected);
                        // A category's colour appears both here and in onBindViewHolder's switch,
                        // and its icon in all three switches, so a change must be made in each.
                        holder.all_rel.setBackgroundColor(Color.parseColor("#03dabb"));
                        break;
                    case 1:
                        holder.image.setBackgroundResource(R.drawable.cat_park_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#ec9001"));
                        break;
                    case 2:
                        holder.image.setBackgroundResource(R.drawable.cat_dealer_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#00b9e2"));
                        break;
                    case 3:
                        holder.image.setBackgroundResource(R.drawable.cat_bank_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#59da36"));
                        break;

                    case 4:
                        holder.image.setBackgroundResource(R.drawable.resturant_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#c0702f"));
                        break;
                    case 5:
                        holder.image.setBackgroundResource(R.drawable.resturant_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#c0702f"));
                        break;

                    case 6:
                        holder.image.setBackgroundResource(R.drawable.cenima_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#7440d2"));
                        break;
                    case 7:
                        holder.image.setBackgroundResource(R.drawable.collage_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#107af1"));
                        break;
                    case 8:
                        holder.image.setBackgroundResource(R.drawable.company_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#f26522"));
                        break;
                    case 9:
                        holder.image.setBackgroundResource(R.drawable.embassy_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#7b0046"));
                        break;
                    case 10:
                        holder.image.setBackgroundResource(R.drawable.exchange_center_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#754c24"));
                        break;

                    case 11:
                        holder.image.setBackgroundResource(R.drawable.exhibition_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#004a80"));
                        break;

                    case 12:
                        holder.image.setBackgroundResource(R.drawable.fire_station_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#ed1c24"));
                        break;
                    case 13:
                        holder.image.setBackgroundResource(R.drawable.golf_course_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#8dc63f"));
                        break;
                    case 14:
                        holder.image.setBackgroundResource(R.drawable.government_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#ec0f0f"));
                        break;
                    case 15:
                        holder.image.setBackgroundResource(R.drawable.holiday_rental_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#197b30"));
                        break;
                    case 16:
                        holder.image.setBackgroundResource(R.drawable.hospital_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#1cbbb4"));
                        break;

                    case 17:
                        holder.image.setBackgroundResource(R.drawable.hotel_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#ae5b5b"));
                        break;
                    case 18:
                        holder.image.setBackgroundResource(R.drawable.library_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#0072bc"));
                        break;

                    case 19:
                        holder.image.setBackgroundResource(R.drawable.marina_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#827b00"));
                        break;
                    case 20:
                        holder.image.setBackgroundResource(R.drawable.petrol_station_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#9e0039"));
                        break;
                    case 21:
                        holder.image.setBackgroundResource(R.drawable.mosque_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#00a651"));
                        break;
                    case 22:
                        holder.image.setBackgroundResource(R.drawable.police_station_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#b10000"));
                        break;
                    case 23:
                        holder.image.setBackgroundResource(R.drawable.post_office_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#2e3192"));
                        break;
                    case 24:
                        holder.image.setBackgroundResource(R.drawable.public_animities_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#d19145"));
                        break;
                    case 25:
                        holder.image.setBackgroundResource(R.drawable.rent_a_car_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#9a5252"));
                        break;
                    case 26:
                        holder.image.setBackgroundResource(R.drawable.repair_facility_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#757575"));
                        break;
                    case 27:
                        holder.image.setBackgroundResource(R.drawable.residintial_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#87752b"));
                        break;
                    case 28:
                        holder.image.setBackgroundResource(R.drawable.school_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#21610d"));
                        break;
                    case 29:
                        // Categories 29 to 32 share one selected icon and colour, so selecting any
                        // of them looks the same apart from the label.
                        holder.image.setBackgroundResource(R.drawable.store_icon_selected);

                        holder.all_rel.setBackgroundColor(Color.parseColor("#6288c1"));
                        break;
                    case 30:
                        holder.image.setBackgroundResource(R.drawable.store_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#6288c1"));

                        break;
                    case 31:
                        holder.image.setBackgroundResource(R.drawable.store_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#6288c1"));

                        break;
                    case 32:
                        holder.image.setBackgroundResource(R.drawable.store_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#6288c1"));

                        break;

                    case 33:
                        holder.image.setBackgroundResource(R.drawable.sport_center_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#9ece4b"));
                        break;
                    case 34:
                        holder.image.setBackgroundResource(R.drawable.stadium_icon_selected);
                        holder.all_rel.setBackgroundColor(Color.parseColor("#cfc015"));
                        break;
                }

            }
        });

        // Redraws the selected category in its selected state whenever it is bound.
        if (new_pos == last_pos) {
            // callOnClick runs the listener at once, on this thread. Since finalNew_pos equals
            // last_pos, the restore step is skipped and this holder becomes lastchecked again with
            // its selected icon and colour, replacing the white reset above.
            holder.all_rel.callOnClick();
        }


    }


    @Override
    public int getItemCount() {
        // Example: with 20 labels in Arabic mode, positions 0 to 19 show categories 34 down to 15.
        return mDataset.length;
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base adapter, which returns RecyclerView.NO_ID, so rows carry no stable
        // ids.
        return super.getItemId(position);
    }

    //this class to hold our rows/items
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;
        public ImageView image;
        /**
         * Thin colour bar set per category at bind; the selection logic never changes it.
         */
        public View bottom_view;
        /**
         * Row container that takes the click listener; it is white when unselected and the
         * category colour when selected.
         */
        public RelativeLayout all_rel;
        /**
         * Starts false here; selection is tracked by the adapter's lastchecked and last_pos, not
         * by this flag.
         */
        public Boolean checked;

        /**
         * Looks up the four child views once, so every later bind reuses them instead of searching
         * the layout again.
         */
        public ViewHolder(View v) {
            super(v);

            mTextView = (TextView) v.findViewById(R.id.item_text_access);
            image = (ImageView) v.findViewById(R.id.image_access);
            bottom_view = v.findViewById(R.id.item_background_access);
            all_rel = (RelativeLayout) v.findViewById(R.id.main_container_acess);
            checked = false;
        }
    }

    /**
     * Converts dp to pixels as dp times the display density: 15 dp at density 3.0 gives 45.0. A
     * null context gives 0 rather than an exception, and callers cast the result to int, which
     * truncates.
     */
    public float pxFromDp(final Context context, final float dp) {
        return context != null ? dp * context.getResources().getDisplayMetrics().density : 0f;
    }

}
