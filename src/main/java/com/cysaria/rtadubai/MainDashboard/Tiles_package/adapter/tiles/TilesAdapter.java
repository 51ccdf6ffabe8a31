/*
 * Renders the dashboard's tiles as a RecyclerView, one item per Tile, giving each tile either a
 * plain guest layout or a logged-in layout with an auto-scrolling pager, chosen from global RTA
 * flags and cached Salik data when the holder is created. The tile id serves as the view type:
 * onCreateViewHolder picks the holder class and the locale-specific layout, and onBindViewHolder
 * fills it. Binding also wires header taps that open a dashboard screen through the host's
 * onMenuSelected, a dots button that swaps the tile between its details and a horizontal strip of
 * services using timed resize and fade animations, and a reload overlay that asks the
 * MainDashboardFragment to re-request a failed tile. Logged-in pagers receive their adapter when
 * attached to a window, after which indicatorVisibilityAndswitching either starts auto-scroll or
 * hides a single-page indicator. notifyData and customNotifyItemMoved let the fragment replace or
 * reorder the tile list.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.tiles;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cysaria.rtadubai.Interfaces.onMenuSelected;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.MainDashboard.MainDashboardFragment;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Services;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Tile;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TileId;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.services.ServicesAdapter;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.driverLicensingTile.DriversViewPagerAdapter;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.parkingTile.ParkingViewPagerAdapter;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.publicTransportTile.PublicTransportViewPagerAdapter;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.salikTile.SlaikViewPagerAdapter;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.taxiTile.TaxiViewPagerAdapter;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.vehicleTile.VehiclePagerAdapterTiles;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.animationUtils.ResizeAnimation;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.customLayoutManager.CustomSmoothLayoutManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/**
 * Keeps the tile list by reference, so changes the caller makes to that list appear on the next
 * bind. The host Context must be an Activity that implements onMenuSelected, and the timer task
 * below also casts it to Dashboard1.
 */
public class TilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "TilesAdapter";
    /**
     * TAG2 marks the trace messages for creation, binding and clicks; TAG marks state and failure
     * messages.
     */
    private static final String TAG2 = "track";
    /**
     * Shared by the tap handlers of every tile. Each tap overwrites it with an index derived from
     * the tapped holder's layout position just before passing it to menuSelected, so no state
     * carries over from one tap to the next.
     */
    int serviceDashboardIndex = 0;
    /**
     * The same list object that the constructor or notifyData received. getTiles returns it, and
     * customNotifyItemMoved swaps entries in it in place.
     */
    private ArrayList<Tile> tiles;
    private Context context;
    /**
     * The constructor's Context cast to onMenuSelected; taps on a tile header report the chosen
     * dashboard index through it.
     */
    private onMenuSelected menuSelected;

    /**
     * One pager adapter field per tile type, overwritten each time a logged-in tile of that type
     * is bound. The attach listeners read the field when the pager attaches, not when it was
     * bound, so a pager that attaches after a later bind gets the newer adapter.
     */
    VehiclePagerAdapterTiles vehiclePagerAdapterTiles;
    TaxiViewPagerAdapter taxiViewPagerAdapter;
    SlaikViewPagerAdapter slaikViewPagerAdapter;
    ParkingViewPagerAdapter parkingViewPagerAdapter;
    DriversViewPagerAdapter driversViewPagerAdapter;
    PublicTransportViewPagerAdapter publicTransportViewPagerAdapter;
    /**
     * Supplies the child FragmentManager for the pager adapters, the Loading_animation slot and
     * the per-tile reload requests, and is passed to each ServicesAdapter.
     */
    MainDashboardFragment mainDashboardFragment;

    /**
     * Because the Context is cast to onMenuSelected here, a host that does not implement it fails
     * at construction with ClassCastException instead of at the first tap.
     */
    public TilesAdapter(Context context, ArrayList<Tile> data,MainDashboardFragment _mainDashboardFragment) {
        this.context = context;
        this.tiles = data;
        menuSelected = (onMenuSelected) context;
        mainDashboardFragment=_mainDashboardFragment;
        Log.d(TAG, "TilesAdapter: ");
        Log.d(TAG2, "TilesAdapter: ");

    }

    @Override
    public int getItemCount() {
        // Reads the current list. After notifyData swaps the list, the posted notifyDataSetChanged
        // brings the RecyclerView back in step.
        return tiles.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect what the adapter binds.
     */
    public ArrayList<Tile> getTiles() {
        return tiles;
    }

    @Override
    public int getItemViewType(int position) {
        // The tile id is also the view type, so holders are recycled only among tiles with the
        // same id. onCreateViewHolder relies on this to choose a layout per kind of tile.
        return tiles.get(position).getTileId();
    }

    /**
     * The holder class is fixed once, when the holder is made. onBindViewHolder branches on the
     * holder's class, not on the RTA flags, so a recycled holder keeps the guest or logged-in form
     * the flags called for at creation until new holders are created.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        Log.d(TAG2, "TilesAdapter: onCreateViewHolder");

        RecyclerView.ViewHolder tileViewHolder;
        int arabic_TILE_LAYOUT;
        int arabic_LOGEDIN;
        // The locales en, ru and hi get the left-to-right layouts. Any other stored locale,
        // including ar, falls through to the _ar variants of both the guest and the logged-in
        // layout.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            arabic_TILE_LAYOUT = R.layout.tile_list_item;
            arabic_LOGEDIN = R.layout.tile_loggedin_list_item;
        } else {
            arabic_TILE_LAYOUT = R.layout.tile_list_item_ar;
            arabic_LOGEDIN = R.layout.tile_loggedin_list_item_ar;

        }

        // Salik gets the logged-in layout as soon as the cached Salik list holds at least one
        // entry; a null or empty cache gives the guest layout.
        if (viewType == TileId.SALIK) {
            if (CashUtils.GetSalikList() != null && CashUtils.GetSalikList().size() > 0) {
                Log.d(TAG, "onCreateViewHolder: RTA.salik_balanse_found");
                View view = layoutInflater.inflate(arabic_LOGEDIN, parent, false);
                tileViewHolder = new LoggedInTileViewHolder(view);
            } else {
                Log.d(TAG, "onCreateViewHolder:  !  RTA.salik_balanse_found");
                View view = layoutInflater.inflate(arabic_TILE_LAYOUT, parent, false);
                tileViewHolder = new GuestTileViewHolder(view);
            }
        } else if (viewType == TileId.PARKING) {
            // Parking uses the logged-in layout in two cases: a vehicle is parked and the last
            // parking action equals the string park, or a remembered location, a parking balance
            // or a nearest-parking result is flagged. The comparison puts the constant first, so a
            // null parking_last simply reads as false.
            if ((RTA.vehicle_parked && "park".equals(RTA.parking_last)) || (RTA.remember_location) || RTA.parking_balance_available || RTA.Nearest_Parking_available) {
                Log.d(TAG, "onCreateViewHolder: LoggedInTileViewHolder");
                View view = layoutInflater.inflate(arabic_LOGEDIN, parent, false);
                tileViewHolder = new LoggedInTileViewHolder(view);
            } else {
                Log.d(TAG, "onCreateViewHolder: GuestTileViewHolder");
                View view = layoutInflater.inflate(arabic_TILE_LAYOUT, parent, false);
                tileViewHolder = new GuestTileViewHolder(view);
            }
        } else if (viewType == TileId.DRIVER) {
            // Black points take priority. Without them, an expiring licence still selects the
            // logged-in layout; with neither flag set, the tile stays guest.
            if (RTA.Driver_blackpoints) {
                View view = layoutInflater.inflate(arabic_LOGEDIN, parent, false);
                tileViewHolder = new LoggedInTileViewHolder(view);
            } else if (RTA.driver_license_expire && !RTA.Driver_blackpoints) {
                View view = layoutInflater.inflate(arabic_LOGEDIN, parent, false);
                tileViewHolder = new LoggedInTileViewHolder(view);
            } else {
                View view = layoutInflater.inflate(arabic_TILE_LAYOUT, parent, false);
                tileViewHolder = new GuestTileViewHolder(view);
            }
        }
        else if (viewType == TileId.PUBLIC_TRANSPORT) {
            // Either a found nol card or a found nearest result switches public transport to the
            // logged-in layout.
            if ((RTA.nol_card_found) || (RTA.nearest_found)) {
                View view = layoutInflater.inflate(arabic_LOGEDIN, parent, false);
                tileViewHolder = new LoggedInTileViewHolder(view);
            } else {
                View view = layoutInflater.inflate(arabic_TILE_LAYOUT, parent, false);
                tileViewHolder = new GuestTileViewHolder(view);
            }
        }
        else if (viewType == TileId.TAXI) {
            // Taxi depends on the single taxi_booked flag.
            if (RTA.taxi_booked) {
                Log.d(TAG, "onCreateViewHolder: RTA.taxi_booked");
                View view = layoutInflater.inflate(arabic_LOGEDIN, parent, false);
                tileViewHolder = new LoggedInTileViewHolder(view);
            } else {
                Log.d(TAG, "onCreateViewHolder:  !  RTA.taxi_booked");
                View view = layoutInflater.inflate(arabic_TILE_LAYOUT, parent, false);
                tileViewHolder = new GuestTileViewHolder(view);
            }
        } else if (viewType == TileId.VEHICLES) {

            // Vehicles switch on either found fines or found user vehicles.
            if ((RTA.vehicle_Fines_found) || (RTA.User_Vehicles_Found)) {
                View view = layoutInflater.inflate(arabic_LOGEDIN, parent, false);
                tileViewHolder = new LoggedInTileViewHolder(view);
            } else {
                View view = layoutInflater.inflate(arabic_TILE_LAYOUT, parent, false);
                tileViewHolder = new GuestTileViewHolder(view);
            }
        } else {
            // Any tile id not listed above gets the guest layout, and so does each listed id whose
            // condition fails. Only the six listed ids can ever receive a LoggedInTileViewHolder.
            Log.d(TAG, "onCreateViewHolder: outer  else");
            View view = layoutInflater.inflate(arabic_TILE_LAYOUT, parent, false);
            tileViewHolder = new GuestTileViewHolder(view);

        }

        return tileViewHolder;
    }

    /**
     * Binds one tile. Both branches rebuild the services strip and its arrow, scroll and dots
     * handlers on each bind, because a recycled holder still carries the listeners and adapter
     * from the tile it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click handlers and delayed runnables below capture tile and position as finals. A
        // runnable that is already posted therefore keeps working on this binding's tile and
        // services list, even if the holder is rebound meanwhile.
        final Tile tile = tiles.get(position);
        final RecyclerView.ViewHolder viewHolder;
        Log.d(TAG2, "TilesAdapter: onBindViewHolder");

        // Guest holders show a header, an icon and a collapsible strip of service shortcuts, but
        // no pager.
        if (holder instanceof GuestTileViewHolder) {
            viewHolder = (GuestTileViewHolder) holder;


            // On tablets the item's margins depend on its position (see removeAndAddMargin). This
            // requires the tile container's layout params to be GridLayoutManager.LayoutParams.
            if (RTA.isTablet())
                removeAndAddMargin(((GuestTileViewHolder) viewHolder).tileContainer, position);
            boolean arabic = false;
            // For Arabic, the strip's arrow and edge gradient are turned 180 degrees. The flag is
            // also passed to the CustomSmoothLayoutManager built below. rotation(180) sets an
            // absolute angle, so rebinding does not keep turning them.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                ((GuestTileViewHolder) viewHolder).arrow.animate().rotation(180);
                ((GuestTileViewHolder) viewHolder).gradient.animate().rotation(180);
                arabic = true;
            }

            Log.d(TAG2, "TilesAdapter: onBindViewHolder GuestTileViewHolder : #" + position + " : " + tile.getTitle());

            Log.d(TAG, "onBindViewHolder: FailureStatues: " + tile.getTitle() + " | " + tile.isFailure());
            // A failed tile shows the tap-to-reload overlay and stops any loader spin left on its
            // reload icon. A healthy tile hides the overlay, which also means the reload listener
            // further down is not attached.
            if (tile.isFailure()) {
                ((GuestTileViewHolder) viewHolder).reload_tile_image_view.clearAnimation();
                ((GuestTileViewHolder) viewHolder).tapToReload.setVisibility(View.VISIBLE);
                Log.d(TAG, "onBindViewHolder: Failure " + tile.getTitle());

            } else
                ((GuestTileViewHolder) viewHolder).tapToReload.setVisibility(View.GONE);

            // Russian Driver titles are set to 14 sp in the guest layout. Holders are recycled per
            // tile id, so this size only reaches Driver holders.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru"))
                if (tile.getTileId() == TileId.DRIVER)
                    ((GuestTileViewHolder) viewHolder).tileTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            ((GuestTileViewHolder) viewHolder).tileTitle.setText(tile.getTitle());
            ((GuestTileViewHolder) viewHolder).tileTitle.setTextColor(Color.parseColor(tile.getColor()));
            ((GuestTileViewHolder) viewHolder).tileIcon.setImageDrawable(tile.getIcon());
            ((GuestTileViewHolder) viewHolder).tileIcon.getLayoutParams().width = tile.getIconWidth();
            ((GuestTileViewHolder) viewHolder).tileIcon.getLayoutParams().height = tile.getIconHeight();
            ((GuestTileViewHolder) viewHolder).tileIcon.requestLayout();
            ((GuestTileViewHolder) viewHolder).dotsContainer.setBackgroundColor(Color.parseColor(tile.getColor()));
            // A new horizontal layout manager is created on each bind. The arrow, scroll and dots
            // handlers capture this instance to find the first and last visible services.
            final CustomSmoothLayoutManager linearLayoutManager = new CustomSmoothLayoutManager(context, LinearLayoutManager.HORIZONTAL, arabic);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            ((GuestTileViewHolder) viewHolder).recycler_view.setLayoutManager(linearLayoutManager);
            ((GuestTileViewHolder) viewHolder).recycler_view.setBackgroundColor(Color.parseColor(tile.getColor()));
            ((GuestTileViewHolder) viewHolder).tileContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(TAG2+" click 18");
                    // Maps the tapped tile's current layout position to a dashboard index. Arabic
                    // uses 5 minus the position and other locales use the position plus 2, so
                    // position 1 gives 4 in Arabic and 3 otherwise. Reading getLayoutPosition at
                    // tap time, instead of the bound position, follows the tile after any
                    // reordering.
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
                        serviceDashboardIndex = 5 - viewHolder.getLayoutPosition();
                    else
                        serviceDashboardIndex = viewHolder.getLayoutPosition() + 2;


                    // Position 5 overrides both formulas with 77 in every locale.
                    if (viewHolder.getLayoutPosition() == 5)
                        serviceDashboardIndex = 77;
                    Log.d(TAG, "onClick: GuestTileViewHolder.tileContainer. " + serviceDashboardIndex);
                    menuSelected.menuSelected(serviceDashboardIndex, false);

                }
            });
            // The strip starts empty on every bind. It is filled from tile.getServices only when
            // the dots toggle reaches the branch that inserts services.
            final ArrayList<Services> services = new ArrayList<>();
            // The handlers below change the strip by editing the services list and then notifying
            // this adapter. The SlideInLeftAnimator set next, with a 250 ms add duration, animates
            // each insertion.
            final ServicesAdapter servicesAdapter = new ServicesAdapter(services, context, Color.parseColor(tile.getColor()),mainDashboardFragment);
            ((GuestTileViewHolder) viewHolder).recycler_view.setAdapter(servicesAdapter);
            ((GuestTileViewHolder) viewHolder).recycler_view.setItemAnimator(new SlideInLeftAnimator());
            ((GuestTileViewHolder) viewHolder).recycler_view.getItemAnimator().setAddDuration(250);


            ((GuestTileViewHolder) viewHolder).next_arrow_container.setBackgroundColor(Color.parseColor(tile.getColor()));

            ((GuestTileViewHolder) viewHolder).next_arrow_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(TAG2+" click 17");
                    Log.e("arrow", "clicked");
                    // Pages forward by up to three services from the first visible one, falling
                    // back to two or one so the target stays a valid index. With 5 services: if
                    // service 1 is first visible it scrolls to 4; if service 2 is first, 5 is out
                    // of range, so it scrolls to 4; if service 4 is first, nothing happens. An
                    // empty strip reports -1 as first visible, and none of the three tests pass.
                    int currentVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (currentVisiblePosition + 3 < servicesAdapter.getItemCount()) {
                        ((GuestTileViewHolder) viewHolder).recycler_view.smoothScrollToPosition(currentVisiblePosition + 3);

                    } else if (currentVisiblePosition + 2 < servicesAdapter.getItemCount()) {
                        ((GuestTileViewHolder) viewHolder).recycler_view.smoothScrollToPosition(currentVisiblePosition + 2);

                    } else if (currentVisiblePosition + 1 < servicesAdapter.getItemCount()) {
                        ((GuestTileViewHolder) viewHolder).recycler_view.smoothScrollToPosition(currentVisiblePosition + 1);
                    }
                }
            });

            ((GuestTileViewHolder) viewHolder).recycler_view.setBackgroundColor(Color.parseColor(tile.getColor()));
            ((GuestTileViewHolder) viewHolder).recycler_view.clearOnScrollListeners();
            ((GuestTileViewHolder) viewHolder).recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // clearOnScrollListeners just above drops the listener from the previous bind
                // first. Only this binding's listener, tied to this layout manager and adapter,
                // then reacts to scrolling.
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    Log.e("ffg", "" + lastVisibleItemPosition);
                    // The gradient is hidden once the last service is visible and shown otherwise.
                    // With an empty strip both sides are -1, so the gradient is hidden as well.
                    if (lastVisibleItemPosition == (servicesAdapter.getItemCount() - 1))

                        ((GuestTileViewHolder) viewHolder).gradient.setVisibility(View.GONE);
                    else ((GuestTileViewHolder) viewHolder).gradient.setVisibility(View.VISIBLE);
                }
            });

            // A tile whose colour string is exactly #ee0000 gets the red gradient and a #d40000
            // arrow background. Any other string, including the same colour in a different letter
            // case, gets the blue set. This replaces the tile-coloured arrow background set a few
            // lines up.
            if (tile.getColor().equals("#ee0000")) {
                ((GuestTileViewHolder) viewHolder).gradient.setBackground(ContextCompat.getDrawable(context, R.drawable.red_gradient));
                ((GuestTileViewHolder) viewHolder).next_arrow_container.setBackgroundColor(Color.parseColor("#d40000"));
            } else {
                ((GuestTileViewHolder) viewHolder).gradient.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_gradient));
                ((GuestTileViewHolder) viewHolder).next_arrow_container.setBackgroundColor(Color.parseColor("#131875"));
            }

            //add click listener to dots container
            ((GuestTileViewHolder) viewHolder).dotsContainer.setOnClickListener(new View.OnClickListener() {
                // A tap swaps the tile between its details panel and its services strip, using the
                // alpha of tile_details as the state: 0 means the strip is open, 1 means the
                // details are showing.
                @Override
                public void onClick(View v) {
                    // The container stops taking clicks until the 500 ms, 90 degree spin of the
                    // three dots ends. The end callback is the only place that makes it clickable
                    // again.
                    System.out.println(TAG2+" click 16");
                    ((GuestTileViewHolder) viewHolder).dotsContainer.setClickable(false);
                    ((GuestTileViewHolder) viewHolder).threeDots.animate().rotationBy(90).setDuration(500).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ((GuestTileViewHolder) viewHolder).dotsContainer.setClickable(true);

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();


                    // Details hidden: the arrow is hidden, the dots container is animated between
                    // its two dimension widths, the details fade in over 550 ms, recycler_include
                    // is resized, and the services list is emptied once that 500 ms resize is
                    // over. Alpha values between 0 and 1, as during the 550 ms fade that outlasts
                    // the 500 ms spin, match neither branch, so such a tap only spins the dots.
                    if (((GuestTileViewHolder) viewHolder).tile_details.getAlpha() == 0) {

                        //animate dots Container
                        ((GuestTileViewHolder) viewHolder).arrow.setVisibility(View.GONE);
                        ResizeAnimation _animation = new ResizeAnimation(((GuestTileViewHolder) viewHolder).dotsContainer, false, false);
                        _animation.setDuration(600);
                        // Both widths come from dimension resources, truncated to whole pixels.
                        // The other branch passes the same two values in the opposite order, with
                        // different ResizeAnimation flags.
                        _animation.setParams((int) context.getResources().getDimension(R.dimen.dots_container_width_expand), (int) context.getResources().getDimension(R.dimen.dots_container_width));
                        ((GuestTileViewHolder) viewHolder).dotsContainer.startAnimation(_animation);

                        // The dots background takes #ee0000 for the red tile and #171c8f for the
                        // others here. The other branch sets #d40000 or #131875 instead.
                        if (tile.getColor().equals("#ee0000"))
                            ((GuestTileViewHolder) viewHolder).dotsContainer.setBackgroundColor(Color.parseColor("#ee0000"));
                        else
                            ((GuestTileViewHolder) viewHolder).dotsContainer.setBackgroundColor(Color.parseColor("#171c8f"));
                        // show recyclerview
                        ((GuestTileViewHolder) viewHolder).tile_details.animate().alpha(1).setDuration(550).start();
                        ResizeAnimation animation = new ResizeAnimation(((GuestTileViewHolder) viewHolder).recycler_include, false, true);
                        animation.setDuration(500);
                        // The two ends of the resize are 1 px and the screen width minus 19 dp. On
                        // a 1080 px wide screen at density 3.0, 19 dp is 57 px, so the end is
                        // 1023.
                        animation.setParams(1, getScreenWidth(context) - pxFromDp(19, 19));


                        ((GuestTileViewHolder) viewHolder).recycler_include.startAnimation(animation);

                        //remove data from recycler view
                        Handler h = new Handler();
                        // new Handler() binds to the looper of the thread handling the click, the
                        // main thread, so the delayed clear runs there after the 500 ms resize.
                        // notifyDataSetChanged fits here because all items are removed at once.
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                services.clear();
                                servicesAdapter.notifyDataSetChanged();
                            }
                        }, 500);

                    } else if (((GuestTileViewHolder) viewHolder).tile_details.getAlpha() == 1) {

                        //animate dots Container
                        ResizeAnimation _animation = new ResizeAnimation(((GuestTileViewHolder) viewHolder).dotsContainer, true, false);
                        _animation.setDuration(600);
                        // Same width pair as in the opening branch, in reverse order.
                        _animation.setParams((int) context.getResources().getDimension(R.dimen.dots_container_width), (int) context.getResources().getDimension(R.dimen.dots_container_width_expand));
                        ((GuestTileViewHolder) viewHolder).dotsContainer.startAnimation(_animation);

                        if (tile.getColor().equals("#ee0000"))
                            ((GuestTileViewHolder) viewHolder).dotsContainer.setBackgroundColor(Color.parseColor("#d40000"));
                        else
                            ((GuestTileViewHolder) viewHolder).dotsContainer.setBackgroundColor(Color.parseColor("#131875"));
                        // request recycler view and hide recycler view

                        ((GuestTileViewHolder) viewHolder).tile_details.animate().alpha(0).setDuration(300).setInterpolator(new LinearInterpolator()).start();
                        ResizeAnimation animation = new ResizeAnimation(((GuestTileViewHolder) viewHolder).recycler_include, true, true);
                        animation.setDuration(500);
                        animation.setParams(1, getScreenWidth(context) - pxFromDp(19, 19));
                        ((GuestTileViewHolder) viewHolder).recycler_include.startAnimation(animation);

                        // The listener is set in the same click handler that started the
                        // animation, before any frame is drawn, so it still fires when the 500 ms
                        // resize ends and shows the arrow only if services remain off-screen.
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Log.e("rrt", "animatin end");
                                if (linearLayoutManager.findLastVisibleItemPosition() == servicesAdapter.getItemCount() - 1) {

                                    ((GuestTileViewHolder) viewHolder).arrow.setVisibility(View.GONE);
                                    Log.e("rrt", linearLayoutManager.findLastVisibleItemPosition() + "," + (servicesAdapter.getItemCount() - 1) + "GONE");
                                } else {

                                    ((GuestTileViewHolder) viewHolder).arrow.setVisibility(View.VISIBLE);
                                    Log.e("rrt", linearLayoutManager.findLastVisibleItemPosition() + "," + (servicesAdapter.getItemCount() - 1) + "VISIBLE");
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });


                        //get data to recycler view
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Services are copied in one at a time. Each is announced with
                                // notifyItemInserted at its own index, so the 250 ms slide-in
                                // plays for each item. Copying starts at 500 ms, when the resize
                                // ends. A tile with no services leaves the strip empty.
                                for (int i = 0; i < tile.getServices().size(); i++) {
                                    services.add(tile.getServices().get(i));
                                    servicesAdapter.notifyItemInserted(i);
                                }
                            }
                        }, 500);
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("rrt", "animatin end");
                                // At 600 ms, after the insertions, the arrow is shown only if the
                                // last service is still off-screen. The resize-end check above can
                                // run before the services arrive, so this later check is the one
                                // that sees the filled list.
                                if (linearLayoutManager.findLastVisibleItemPosition() == servicesAdapter.getItemCount() - 1) {

                                    ((GuestTileViewHolder) viewHolder).arrow.setVisibility(View.GONE);
                                    Log.e("rrt", linearLayoutManager.findLastVisibleItemPosition() + "," + (servicesAdapter.getItemCount() - 1) + "GONE");
                                } else {

                                    ((GuestTileViewHolder) viewHolder).arrow.setVisibility(View.VISIBLE);
                                    Log.e("rrt", linearLayoutManager.findLastVisibleItemPosition() + "," + (servicesAdapter.getItemCount() - 1) + "VISIBLE");
                                }
                            }
                        }, 600);
                    }
                }
            });

            // The reload listener is attached only when the overlay is visible at bind time, that
            // is, when the tile is marked as failed.
            if (((GuestTileViewHolder) viewHolder).tapToReload.getVisibility() == View.VISIBLE) {
                ((GuestTileViewHolder) viewHolder).tapToReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println(TAG2+" click 15");
                        Log.d(TAG, "onClick: G : " + position);
                        System.out.println(TAG+".onClick , Tile id : "+tile.getTileId());
                        // The reverse loader animation is stored in the fragment's
                        // Loading_animation field, replacing whatever was there, and started on
                        // the reload icon.
                        mainDashboardFragment.Loading_animation = AnimationUtils.loadAnimation(mainDashboardFragment.getActivity(), R.anim.loader_anim_reverse);

                        ((GuestTileViewHolder) viewHolder).reload_tile_image_view.startAnimation(mainDashboardFragment.Loading_animation);
                        // Logged-in users and guests get different reload requests. Both are keyed
                        // by the position captured at bind time, not by the current layout
                        // position.
                        if (RTA.loggedin) {
                            mainDashboardFragment.Send_loggedin_Request_forTile(position);

                        } else {

                            mainDashboardFragment.Send_Guest_Request_forTile(position);
                        }
                    }

                });
            }

        }

        else if (holder instanceof LoggedInTileViewHolder) {

            Log.d(TAG2, "TilesAdapter: onBindViewHolder LoggedInTileViewHolder #" + position + " : " + tile.getTitle());
            // Logged-in holders add a title bar and an auto-scrolling pager of per-type pages to
            // the same strip and dots behaviour as guest holders.
            viewHolder = (LoggedInTileViewHolder) holder;

            // Tablet margins and Arabic mirroring follow the same rules as in the guest branch.
            if (RTA.isTablet())
                removeAndAddMargin(((LoggedInTileViewHolder) viewHolder).tileContainer, position);

            boolean arabic = false;
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                ((LoggedInTileViewHolder) viewHolder).arrow.animate().rotation(180);
                ((LoggedInTileViewHolder) viewHolder).gradient.animate().rotation(180);
                arabic = true;
            }


            // Failure overlay handling matches the guest branch.
            if (tile.isFailure()) {
                ((LoggedInTileViewHolder) viewHolder).reload_tile_image_view.clearAnimation();
                ((LoggedInTileViewHolder) viewHolder).tapToReload.setVisibility(View.VISIBLE);
                Log.d(TAG, "onBindViewHolder: Failure " + tile.getTitle());

            } else
                ((LoggedInTileViewHolder) viewHolder).tapToReload.setVisibility(View.GONE);

            ((LoggedInTileViewHolder) viewHolder).tileTitle.setText(tile.getTitle());
            // The Russian Driver title is set to 8 sp in this layout, compared with 14 sp in the
            // guest one.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru"))
                if (tile.getTileId() == TileId.DRIVER)
                    ((LoggedInTileViewHolder) viewHolder).tileTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
            ((LoggedInTileViewHolder) viewHolder).tileIcon.setImageDrawable(tile.getIcon());
            ((LoggedInTileViewHolder) viewHolder).dotsContainer.setBackgroundColor(Color.parseColor(tile.getColor()));
            ((LoggedInTileViewHolder) viewHolder).tileTitleContainer.setBackgroundColor(Color.parseColor(tile.getColor()));
            ((LoggedInTileViewHolder) viewHolder).tilePager.setId(getItemCount() + position);

            // The pager id set just above is item count plus position: with 6 tiles, the pager at
            // position 2 gets id 8. Different positions give different ids within one list.
            Log.d(TAG2, "TilesAdapter: onBindViewHolder LoggedInTileViewHolder tilePager.setId : " + position + getItemCount());
            ((LoggedInTileViewHolder) viewHolder).tileTitleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(TAG2+" click 14");
                    // Uses the same index mapping as guest taps (Arabic 5 minus position, others
                    // position plus 2, and 77 for position 5), but the listener sits on the title
                    // bar instead of the whole tile.
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
                        serviceDashboardIndex = 5 - viewHolder.getLayoutPosition();
                    else
                        serviceDashboardIndex = viewHolder.getLayoutPosition() + 2;


                    if (viewHolder.getLayoutPosition() == 5)
                        serviceDashboardIndex = 77;

                    Log.d(TAG, "onClick: LoggedInTileViewHolder " + serviceDashboardIndex);

                    menuSelected.menuSelected(serviceDashboardIndex, false);
                }
            });

            // Strip setup matches the guest branch: a new layout manager, an empty services list
            // and a new adapter on each bind, captured by the handlers that follow.
            final CustomSmoothLayoutManager linearLayoutManager = new CustomSmoothLayoutManager(context, LinearLayoutManager.HORIZONTAL, arabic);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            ((LoggedInTileViewHolder) viewHolder).recycler_view.setLayoutManager(linearLayoutManager);

            final ArrayList<Services> services = new ArrayList<>();
            final ServicesAdapter servicesAdapter = new ServicesAdapter(services, context, Color.parseColor(tile.getColor()),mainDashboardFragment);
            ((LoggedInTileViewHolder) viewHolder).recycler_view.setAdapter(servicesAdapter);
            ((LoggedInTileViewHolder) viewHolder).recycler_view.setItemAnimator(new SlideInLeftAnimator());
            ((LoggedInTileViewHolder) viewHolder).recycler_view.getItemAnimator().setAddDuration(250);

            ((LoggedInTileViewHolder) viewHolder).recycler_view.setBackgroundColor(Color.parseColor(tile.getColor()));
            ((LoggedInTileViewHolder) viewHolder).recycler_view.clearOnScrollListeners();
            ((LoggedInTileViewHolder) viewHolder).recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    Log.e("ffg", "" + lastVisibleItemPosition);
                    // Same last-visible rule as the guest strip; an empty strip also hides the
                    // gradient.
                    if (lastVisibleItemPosition == (servicesAdapter.getItemCount() - 1))

                        ((LoggedInTileViewHolder) viewHolder).gradient.setVisibility(View.GONE);
                    else ((LoggedInTileViewHolder) viewHolder).gradient.setVisibility(View.VISIBLE);
                }
            });

            // Same colour choice as the guest branch: exactly #ee0000 gets red, anything else gets
            // blue.
            if (tile.getColor().equals("#ee0000")) {
                ((LoggedInTileViewHolder) viewHolder).gradient.setBackground(ContextCompat.getDrawable(context, R.drawable.red_gradient));
                ((LoggedInTileViewHolder) viewHolder).next_arrow_container.setBackgroundColor(Color.parseColor("#d40000"));
            } else {
                ((LoggedInTileViewHolder) viewHolder).gradient.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_gradient));
                ((LoggedInTileViewHolder) viewHolder).next_arrow_container.setBackgroundColor(Color.parseColor("#131875"));
            }

            ((LoggedInTileViewHolder) viewHolder).next_arrow_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(TAG2+" click 13");
                    Log.e("arrow", "clicked");
                    int currentVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Same forward paging as the guest arrow: up to three services ahead of the
                    // first visible one, stepping down so the target stays below the item count.
                    if (currentVisiblePosition + 3 < servicesAdapter.getItemCount()) {
                        ((LoggedInTileViewHolder) viewHolder).recycler_view.smoothScrollToPosition(currentVisiblePosition + 3);

                    } else if (currentVisiblePosition + 2 < servicesAdapter.getItemCount()) {
                        ((LoggedInTileViewHolder) viewHolder).recycler_view.smoothScrollToPosition(currentVisiblePosition + 2);

                    } else if (currentVisiblePosition + 1 < servicesAdapter.getItemCount()) {
                        ((LoggedInTileViewHolder) viewHolder).recycler_view.smoothScrollToPosition(currentVisiblePosition + 1);
                    }
                }
            });

            //add listener to dots container
            ((LoggedInTileViewHolder) viewHolder).dotsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dots container stays unclickable until the 500 ms spin ends, as in the
                    // guest branch.
                    System.out.println(TAG2+" click 12");
                    ((LoggedInTileViewHolder) viewHolder).dotsContainer.setClickable(false);
                    ((LoggedInTileViewHolder) viewHolder).threeDots.animate().rotationBy(90).setDuration(500).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ((LoggedInTileViewHolder) viewHolder).dotsContainer.setClickable(true);

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();
                    // Details hidden: unlike the guest branch, the divider also fades in over 600
                    // ms alongside the details. Then the strip is resized and emptied after 500
                    // ms.
                    if (((LoggedInTileViewHolder) viewHolder).tile_details.getAlpha() == 0) {
                        ((LoggedInTileViewHolder) viewHolder).arrow.setVisibility(View.GONE);
                        ((LoggedInTileViewHolder) viewHolder).div.animate().alpha(1).setDuration(600);
                        // expand dots container width double size
                        ResizeAnimation _animation = new ResizeAnimation(((LoggedInTileViewHolder) viewHolder).dotsContainer, false, false);
                        _animation.setDuration(600);
                        // Expanded and normal dimension widths, truncated to pixels; the closing
                        // branch swaps them.
                        _animation.setParams((int) context.getResources().getDimension(R.dimen.dots_container_width_expand), (int) context.getResources().getDimension(R.dimen.dots_container_width));
                        ((LoggedInTileViewHolder) viewHolder).dotsContainer.startAnimation(_animation);

                        if (tile.getColor().equals("#ee0000"))

                            ((LoggedInTileViewHolder) viewHolder).dotsContainer.setBackgroundColor(Color.parseColor("#ee0000"));
                        else
                            ((LoggedInTileViewHolder) viewHolder).dotsContainer.setBackgroundColor(Color.parseColor("#171c8f"));

                        ((LoggedInTileViewHolder) viewHolder).tile_details.animate().alpha(1).setDuration(550).setInterpolator(new LinearInterpolator()).start();

                        // request recycler view and show recycler view
                        ResizeAnimation animation = new ResizeAnimation(((LoggedInTileViewHolder) viewHolder).recycler_include, false, true);
                        animation.setDuration(500);
                        // Resize ends are 1 px and screen width minus 19 dp, the same pair used by
                        // both branches.
                        animation.setParams(1, getScreenWidth(context) - pxFromDp(19, 19));
                        ((LoggedInTileViewHolder) viewHolder).recycler_include.startAnimation(animation);

                        //remove data from recycler view
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread after the 500 ms resize and removes
                                // every service at once.
                                services.clear();
                                servicesAdapter.notifyDataSetChanged();
                            }
                        }, 500);

                    } else if (((LoggedInTileViewHolder) viewHolder).tile_details.getAlpha() == 1) {
                        ((LoggedInTileViewHolder) viewHolder).div.animate().alpha(0).setDuration(600);
                        //animate dots Container
                        ResizeAnimation _animation = new ResizeAnimation(((LoggedInTileViewHolder) viewHolder).dotsContainer, true, false);
                        _animation.setDuration(600);
                        // Same width pair as the opening branch, reversed.
                        _animation.setParams((int) context.getResources().getDimension(R.dimen.dots_container_width), (int) context.getResources().getDimension(R.dimen.dots_container_width_expand));
                        ((LoggedInTileViewHolder) viewHolder).dotsContainer.startAnimation(_animation);

                        if (tile.getColor().equals("#ee0000"))
                            ((LoggedInTileViewHolder) viewHolder).dotsContainer.setBackgroundColor(Color.parseColor("#d40000"));
                        else
                            ((LoggedInTileViewHolder) viewHolder).dotsContainer.setBackgroundColor(Color.parseColor("#131875"));

                        ((LoggedInTileViewHolder) viewHolder).tile_details.animate().alpha(0).setDuration(300).setInterpolator(new LinearInterpolator()).start();

                        // request recycler view and hide recycler view
                        ResizeAnimation animation = new ResizeAnimation(((LoggedInTileViewHolder) viewHolder).recycler_include, true, true);
                        animation.setDuration(500);
                        animation.setParams(1, getScreenWidth(context) - pxFromDp(19, 19));
                        ((LoggedInTileViewHolder) viewHolder).recycler_include.startAnimation(animation);


                        //get data to recycler view
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Fills the strip one service at a time at 500 ms, announcing each
                                // index so the slide-in animator runs per item.
                                for (int i = 0; i < tile.getServices().size(); i++) {
                                    services.add(tile.getServices().get(i));
                                    servicesAdapter.notifyItemInserted(i);
                                }
                            }
                        }, 500);
                        // This branch has no resize-end listener, unlike the guest one, so this
                        // 600 ms post alone decides whether the arrow shows.
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("rrt", "animatin end");
                                if (linearLayoutManager.findLastVisibleItemPosition() == servicesAdapter.getItemCount() - 1) {

                                    ((LoggedInTileViewHolder) viewHolder).arrow.setVisibility(View.GONE);
                                    Log.e("rrt", linearLayoutManager.findLastVisibleItemPosition() + "," + (servicesAdapter.getItemCount() - 1) + "GONE");
                                } else {

                                    ((LoggedInTileViewHolder) viewHolder).arrow.setVisibility(View.VISIBLE);
                                    Log.e("rrt", linearLayoutManager.findLastVisibleItemPosition() + "," + (servicesAdapter.getItemCount() - 1) + "VISIBLE");
                                }
                            }
                        }, 600);
                    }
                }
            });

            // Removes the attach listener that this holder's previous bind registered, kept in
            // pagerAttachListener. Without this, each rebind would stack another listener that
            // could set a different adapter on the pager. Each tile-type branch below reassigns
            // the field inline.
            if (((LoggedInTileViewHolder) viewHolder).pagerAttachListener != null)
                ((LoggedInTileViewHolder) viewHolder).tilePager.removeOnAttachStateChangeListener(((LoggedInTileViewHolder) viewHolder).pagerAttachListener);
            // For Taxi Tile
            if (tile.getTileId() == TileId.TAXI) {
                // The taxi icon is 34 dp square. Replacing its params with a new
                // RelativeLayout.LayoutParams clears rules left from an earlier bind. Copying
                // through MarginLayoutParams keeps the width and height just set and adds a 7 dp
                // bottom margin.
                Log.d(TAG2, "TilesAdapter: onBindViewHolder LoggedInTileViewHolder TAXI");

                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().width = optimizeSize(34);
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().height = optimizeSize(34);
                // Locales other than en, ru and hi mirror the icon with scaleX -1 and pin it to
                // the bottom-left. Those three locales pin it to the bottom end instead.
                if (!(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {
                    ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams());
                    marginParams.setMargins(0, 0, 0, optimizeSize(7));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
                    ((LoggedInTileViewHolder) viewHolder).tileIcon.setLayoutParams(layoutParams);
                    ((LoggedInTileViewHolder) viewHolder).tileIcon.setScaleX(-1);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ((LoggedInTileViewHolder) viewHolder).tileIcon.setLayoutParams(params);
                } else {

                    ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams());
                    marginParams.setMargins(0, 0, 0, optimizeSize(7));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
                    ((LoggedInTileViewHolder) viewHolder).tileIcon.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ((LoggedInTileViewHolder) viewHolder).tileIcon.setLayoutParams(params);

                }

                // Setting the offscreen page limit to the page count keeps every taxi page alive
                // once created, so auto-scroll moves through them without rebuilding them.
                taxiViewPagerAdapter = new TaxiViewPagerAdapter(mainDashboardFragment.getChildFragmentManager());
                (((LoggedInTileViewHolder) viewHolder).tilePager).setOffscreenPageLimit(taxiViewPagerAdapter.getCount());
                ((LoggedInTileViewHolder) viewHolder).tilePager.addOnAttachStateChangeListener(((LoggedInTileViewHolder) viewHolder).pagerAttachListener = new View.OnAttachStateChangeListener() {
                    // The adapter, first page and indicator are wired each time the pager attaches
                    // to a window, including when the tile scrolls back into view, rather than
                    // during bind. Each attach therefore returns the pager to page 0.
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        ((LoggedInTileViewHolder) viewHolder).tilePager.setAdapter(taxiViewPagerAdapter);
                        ((LoggedInTileViewHolder) viewHolder).tilePager.setCurrentItem(0);
                        ((LoggedInTileViewHolder) viewHolder).indicator.setViewPager(((LoggedInTileViewHolder) viewHolder).tilePager);
                        // Starts auto-scroll or hides the indicator, depending on how many pages
                        // the adapter reports.
                        indicatorVisibilityAndswitching((LoggedInTileViewHolder) viewHolder);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });

            }
            else if (tile.getTileId() == TileId.SALIK) {// For Slaik Tile //
                Log.d(TAG2, "TilesAdapter: onBindViewHolder LoggedInTileViewHolder SALIK");
                View _view = ((LoggedInTileViewHolder) viewHolder).tileContainer;
                // Salik forces right-to-left layout direction on the whole tile container in every
                // locale. Holders are recycled per tile id, so this setting stays with Salik
                // holders.
                ViewCompat.setLayoutDirection(_view, ViewCompat.LAYOUT_DIRECTION_RTL);
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().width = optimizeSize(27);
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().height = optimizeSize(24);

                // The Salik pages come from the cached Salik list as read at bind time. Unlike
                // taxi and parking, this pager gets no offscreen page limit.
                slaikViewPagerAdapter = new SlaikViewPagerAdapter(CashUtils.GetSalikList(), mainDashboardFragment.getChildFragmentManager());
                (((LoggedInTileViewHolder) viewHolder).tilePager).addOnAttachStateChangeListener(((LoggedInTileViewHolder) viewHolder).pagerAttachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                        (((LoggedInTileViewHolder) viewHolder).tilePager).setAdapter(slaikViewPagerAdapter);
                        (((LoggedInTileViewHolder) viewHolder).tilePager).setCurrentItem(0);

                        (((LoggedInTileViewHolder) viewHolder).indicator).setViewPager((((LoggedInTileViewHolder) viewHolder).tilePager));
                        // Decides auto-scroll or a hidden indicator from the number of Salik
                        // entries.
                        indicatorVisibilityAndswitching((LoggedInTileViewHolder) viewHolder);

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });

            }


            else if (tile.getTileId() == TileId.PARKING) { // For Parking Tile //
                Log.d(TAG2, "TilesAdapter: onBindViewHolder LoggedInTileViewHolder PARKING");
                Log.d(TAG, "onBindViewHolder: LoggedInTileViewHolder | " + tile.getTileId());
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().width = optimizeSize(25);
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().height = optimizeSize(29);
                // The parking pager keeps all its pages alive by setting the offscreen limit to
                // the page count, as the taxi pager does.
                parkingViewPagerAdapter = new ParkingViewPagerAdapter(mainDashboardFragment.getChildFragmentManager());
                (((LoggedInTileViewHolder) viewHolder).tilePager).setOffscreenPageLimit(parkingViewPagerAdapter.getCount());
                ((LoggedInTileViewHolder) viewHolder).tilePager.addOnAttachStateChangeListener(((LoggedInTileViewHolder) viewHolder).pagerAttachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        (((LoggedInTileViewHolder) viewHolder).tilePager).setAdapter(parkingViewPagerAdapter);
                        (((LoggedInTileViewHolder) viewHolder).tilePager).setCurrentItem(0);

                        (((LoggedInTileViewHolder) viewHolder).indicator).setViewPager((((LoggedInTileViewHolder) viewHolder).tilePager));
                        // Wiring happens on attach, so the parking adapter used is whichever one
                        // the field holds at that moment.
                        indicatorVisibilityAndswitching((LoggedInTileViewHolder) viewHolder);
                        Log.d(TAG, "onViewAttachedToWindow: PagerAdapter ");
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });

            }
            else if (tile.getTileId() == TileId.DRIVER) {// For Driver Tile
                Log.d(TAG2, "TilesAdapter: onBindViewHolder LoggedInTileViewHolder DRIVER");
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().width = optimizeSize(19);
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().height = optimizeSize(25);

                // The adapter is built from RTA.blackPoints when black points are flagged. In both
                // remaining cases it is built from driver_license_expire_days, so the expiry
                // branch and the fallback create the same adapter.
                if (RTA.Driver_blackpoints) {
                    Log.d(TAG, "onBindViewHolder: RTA.Driver_blackpoints");
                    driversViewPagerAdapter = new DriversViewPagerAdapter(RTA.blackPoints, mainDashboardFragment.getChildFragmentManager());
                } else if (RTA.driver_license_expire && !RTA.Driver_blackpoints) {
                    Log.d(TAG, "onBindViewHolder: RTA.driver_license_expire && !RTA.Driver_blackpoints " + RTA.driver_license_expire_days);
                    driversViewPagerAdapter = new DriversViewPagerAdapter(RTA.driver_license_expire_days, mainDashboardFragment.getChildFragmentManager());
                } else {
                    Log.d(TAG, "onBindViewHolder: else " + RTA.driver_license_expire_days);
                    driversViewPagerAdapter = new DriversViewPagerAdapter(RTA.driver_license_expire_days, mainDashboardFragment.getChildFragmentManager());
                }

                (((LoggedInTileViewHolder) viewHolder).tilePager).addOnAttachStateChangeListener(((LoggedInTileViewHolder) viewHolder).pagerAttachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        (((LoggedInTileViewHolder) viewHolder).tilePager).setAdapter(driversViewPagerAdapter);
                        (((LoggedInTileViewHolder) viewHolder).tilePager).setCurrentItem(0);

                        (((LoggedInTileViewHolder) viewHolder).indicator).setViewPager((((LoggedInTileViewHolder) viewHolder).tilePager));
                        // Starts auto-scroll or hides the indicator for the driver pages.
                        indicatorVisibilityAndswitching((LoggedInTileViewHolder) viewHolder);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });
            }
            else if (tile.getTileId() == TileId.VEHICLES) {

                Log.d(TAG2, "TilesAdapter: onBindViewHolder LoggedInTileViewHolder VEHICLES");
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().width = optimizeSize(32);
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().height = optimizeSize(24);
                // The vehicles adapter takes only the child FragmentManager; no offscreen limit is
                // set.
                vehiclePagerAdapterTiles = new VehiclePagerAdapterTiles(mainDashboardFragment.getChildFragmentManager());

                (((LoggedInTileViewHolder) viewHolder).tilePager).addOnAttachStateChangeListener(((LoggedInTileViewHolder) viewHolder).pagerAttachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        (((LoggedInTileViewHolder) viewHolder).tilePager).setAdapter(vehiclePagerAdapterTiles);
                        (((LoggedInTileViewHolder) viewHolder).tilePager).setCurrentItem(0);
                        (((LoggedInTileViewHolder) viewHolder).indicator).setViewPager((((LoggedInTileViewHolder) viewHolder).tilePager));
                        indicatorVisibilityAndswitching((LoggedInTileViewHolder) viewHolder);

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });


            }
            else if (tile.getTileId() == TileId.PUBLIC_TRANSPORT) {// For PublicTransport Tile
                Log.d(TAG2, "TilesAdapter: onBindViewHolder LoggedInTileViewHolder PUBLIC_TRANSPORT");
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().width = optimizeSize(24);
                ((LoggedInTileViewHolder) viewHolder).tileIcon.getLayoutParams().height = optimizeSize(26);
                // The public transport adapter also takes only the child FragmentManager, with no
                // offscreen limit.
                publicTransportViewPagerAdapter = new PublicTransportViewPagerAdapter(mainDashboardFragment.getChildFragmentManager());

                (((LoggedInTileViewHolder) viewHolder).tilePager).addOnAttachStateChangeListener(((LoggedInTileViewHolder) viewHolder).pagerAttachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        (((LoggedInTileViewHolder) viewHolder).tilePager).setAdapter(publicTransportViewPagerAdapter);

                        (((LoggedInTileViewHolder) viewHolder).tilePager).setCurrentItem(0);
                        (((LoggedInTileViewHolder) viewHolder).indicator).setViewPager((((LoggedInTileViewHolder) viewHolder).tilePager));
                        // Starts auto-scroll or hides the indicator for the public transport
                        // pages.
                        indicatorVisibilityAndswitching((LoggedInTileViewHolder) viewHolder);

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });
            }

            //add click listener to reload tap tap view
            if (((LoggedInTileViewHolder) viewHolder).tapToReload.getVisibility() == View.VISIBLE) {
                ((LoggedInTileViewHolder) viewHolder).tapToReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println(TAG2+" click 12");
                        // Same reload flow as the guest overlay: store and start the reverse
                        // loader, then send the logged-in or guest request for the position
                        // captured at bind.
                        mainDashboardFragment.Loading_animation = AnimationUtils.loadAnimation(mainDashboardFragment.getActivity(), R.anim.loader_anim_reverse);
                        ((LoggedInTileViewHolder) viewHolder).reload_tile_image_view.startAnimation(mainDashboardFragment.Loading_animation);
                        Log.d(TAG, " PTT onClick: L : " + position + tile.getTitle());
                        if (RTA.loggedin) {
                            mainDashboardFragment.Send_loggedin_Request_forTile(position);

                        } else {

                            mainDashboardFragment.Send_Guest_Request_forTile(position);
                        }
                    }

                });

            }

            ((LoggedInTileViewHolder) viewHolder).tilePager.setOnClickListener(new View.OnClickListener() {
                // Taps on the pager itself only print trace lines. Unlike taps on the title bar,
                // they do not open a screen.
                @Override
                public void onClick(View v) {
                    System.out.println(TAG2+" click 11");
                    System.out.println(TAG + ".onClick, track here ... ");
                }
            });
        }

    }

    //switcher
    public void pagesSwitcher(LoggedInTileViewHolder viewHolder, final Timer timer, int seconds) {
        // Schedules a PagerTimerTask at a fixed rate with no initial delay and a period of seconds
        // times 2500 ms, so seconds of 2 changes page every 5000 ms. A value of 0 or less gives a
        // non-positive period, which Timer rejects with IllegalArgumentException. The caller owns
        // the Timer and is responsible for cancelling it.
        timer.scheduleAtFixedRate(new PagerTimerTask(viewHolder), 0, seconds * 2500);
    }

    /**
     * Advances one pager by a page on each tick and wraps to the first page after the last. Ticks
     * arrive on the Timer's background thread, so the pager work is handed to the UI thread.
     */
    private class PagerTimerTask extends TimerTask {
        public int page;
        LoggedInTileViewHolder loggedInTileViewHolder = null;

        PagerTimerTask(LoggedInTileViewHolder loggedInTileViewHolder) {
            this.loggedInTileViewHolder = loggedInTileViewHolder;
        }

        @Override
        public void run() {

            // The context is cast to Dashboard1 to reach runOnUiThread, so this task expects the
            // adapter to have been built with that activity.
            if (null != context) {
                ((Dashboard1) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // With 3 pages, page 2 goes to 0 and page 0 goes to 1. Any exception,
                            // for example from a pager with no adapter yet, is printed and that
                            // tick is skipped; the timer keeps running.
                            if (loggedInTileViewHolder.tilePager.getCurrentItem() == loggedInTileViewHolder.tilePager.getAdapter().getCount() - 1) {
                                loggedInTileViewHolder.tilePager.setCurrentItem(0);
                            } else {
                                loggedInTileViewHolder.tilePager.setCurrentItem(loggedInTileViewHolder.tilePager.getCurrentItem() + 1);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });

            }
        }
    }

    /**
     * Converts a design size in dp to pixels; tablets and phones go through the same conversion.
     * If the display metrics lookup throws, three times the dp value is returned. At density 2.0,
     * 34 dp gives 68 px, or 102 on the fallback.
     */
    private int optimizeSize(int size) {
        if (RTA.isTablet())
            return pxFromDp(size * 1, (size * 1) * 3);
        else
            return pxFromDp(size, size * 3);
    }

    /**
     * Views of the logged-in layouts. Both the left-to-right and the _ar layouts must define all
     * these ids. The strip views are looked up inside recycler_include, so without that include
     * the constructor throws NullPointerException.
     */
    private class LoggedInTileViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout tileContainer, dotsContainer, tileTitleContainer, tapToReload, tile_details;
        ImageView reload_tile_image_view, threeDots, arrow;
        CustomFontTextView tileTitle;
        ImageView tileIcon;
        View div;
        View recycler_include;
        RecyclerView recycler_view;
        RelativeLayout next_arrow_container;
        View gradient;
        AutoScrollViewPager tilePager;
        CirclePageIndicator indicator;
        /**
         * The attach listener currently registered on tilePager, kept so the next bind can
         * unregister it before adding its own.
         */
        View.OnAttachStateChangeListener pagerAttachListener;

        LoggedInTileViewHolder(View itemView) {
            super(itemView);
            tileContainer = (RelativeLayout) itemView.findViewById(R.id.tile_container);
            dotsContainer = (RelativeLayout) itemView.findViewById(R.id.dots_container);
            tapToReload = (RelativeLayout) itemView.findViewById(R.id.tap_to_reload_container);
            reload_tile_image_view = (ImageView) itemView.findViewById(R.id.reload_tile_image_view);
            threeDots = (ImageView) itemView.findViewById(R.id.three_dots);
            tileTitleContainer = (RelativeLayout) itemView.findViewById(R.id.tile_title_container);
            tileTitle = (CustomFontTextView) itemView.findViewById(R.id.tile_title);
            tileIcon = (ImageView) itemView.findViewById(R.id.tile_icon);
            div = itemView.findViewById(R.id.div);
            tilePager = (AutoScrollViewPager) itemView.findViewById(R.id.tile_pager);
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
            recycler_include = itemView.findViewById(R.id.recycler_include);
            recycler_view = (RecyclerView) recycler_include.findViewById(R.id.recycler_view);
            next_arrow_container = (RelativeLayout) recycler_include.findViewById(R.id.next_arrow_container);
            gradient = recycler_include.findViewById(R.id.gradient);
            arrow = (ImageView) recycler_include.findViewById(R.id.arrow);
            tile_details = (RelativeLayout) itemView.findViewById(R.id.tile_details);
        }
    }

    /**
     * Views of the guest layouts: the same strip lookups as the logged-in holder, but no title
     * bar, divider, pager or indicator.
     */
    private class GuestTileViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout tileContainer, tapToReload, dotsContainer, tile_details;
        ImageView threeDots, reload_tile_image_view, arrow;

        CustomFontTextView tileTitle;
        ImageView tileIcon;
        View recycler_include;
        RecyclerView recycler_view;
        RelativeLayout next_arrow_container;
        View gradient;


        GuestTileViewHolder(View itemView) {
            super(itemView);
            tileContainer = (RelativeLayout) itemView.findViewById(R.id.tile_container);
            tapToReload = (RelativeLayout) itemView.findViewById(R.id.tap_to_reload_container);
            dotsContainer = (RelativeLayout) itemView.findViewById(R.id.dots_container);
            threeDots = (ImageView) itemView.findViewById(R.id.three_dots);
            reload_tile_image_view = (ImageView) itemView.findViewById(R.id.reload_tile_image_view);
            tileTitle = (CustomFontTextView) itemView.findViewById(R.id.tile_title);
            tileIcon = (ImageView) itemView.findViewById(R.id.tile_icon);
            recycler_include = itemView.findViewById(R.id.recycler_include);
            // As in the logged-in holder, the strip views must sit inside recycler_include.
            recycler_view = (RecyclerView) recycler_include.findViewById(R.id.recycler_view);
            next_arrow_container = (RelativeLayout) recycler_include.findViewById(R.id.next_arrow_container);
            arrow = (ImageView) recycler_include.findViewById(R.id.arrow);
            gradient = recycler_include.findViewById(R.id.gradient);
            tile_details = (RelativeLayout) itemView.findViewById(R.id.tile_details);
        }


    }

    /**
     * Multiplies dp by the display density and truncates toward zero: 19 dp at density 2.625 is
     * 49.875, returned as 49. If reading the metrics throws, the exception is printed and
     * default_val is returned; callers pass either the dp value itself or three times it.
     */
    public int pxFromDp(final float dp, int default_val) {
        try {
            return (int) (dp * context.getResources().getDisplayMetrics().density);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return default_val;
    }

    /**
     * Inverse of pxFromDp, with no truncation and no fallback: 98 px at density 2.0 gives 49.0 dp.
     */
    public float dpFromPx(final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Width in pixels of the default display, read through the Activity's WindowManager. The
     * Context must be an Activity, or the cast throws.
     */
    private int getScreenWidth(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Pagers with several pages, no pages, or no adapter yet get a 2000 ms auto-scroll interval
     * and start scrolling; on API 21 and later, nested scrolling is also enabled. With exactly one
     * page the indicator is made INVISIBLE, which keeps its space in the layout, and no
     * auto-scroll is started.
     */
    private void indicatorVisibilityAndswitching(LoggedInTileViewHolder viewHolder) {
        if (viewHolder.tilePager.getAdapter() == null || viewHolder.tilePager.getAdapter().getCount() != 1) {
            Log.d(TAG2, "TilesAdapter: onBindViewHolder LoggedInTileViewHolder getCount() != 1");
            viewHolder.tilePager.setInterval(2000);
            viewHolder.tilePager.startAutoScroll();
            if (android.os.Build.VERSION.SDK_INT >= 21)
                viewHolder.tilePager.setNestedScrollingEnabled(true);
        } else {
            viewHolder.indicator.setVisibility(View.INVISIBLE);
            Log.d(TAG2, "TilesAdapter: onBindViewHolder LoggedInTileViewHolder getCount() == 1");
        }
    }

    /**
     * Writes each given Tile into the other's slot. This is a swap only when from is the tile at
     * fromPosition and to is the tile at toPosition; with positions 1 and 3, to ends up at 1 and
     * from at 3. No notification is sent, so the RecyclerView sees the change only once the caller
     * notifies it.
     */
    public void customNotifyItemMoved(int fromPosition, Tile from, int toPosition, Tile to) {
        tiles.set(fromPosition, to);
        tiles.set(toPosition, from);
    }

    /**
     * Adopts the given list by reference and posts notifyDataSetChanged to the calling thread's
     * looper instead of calling it directly, so the refresh runs as a later message. The calling
     * thread needs a Looper, which the main thread has. Until that message runs, getItemCount
     * already reports the new list's size.
     */
    public void notifyData(final ArrayList<Tile> Tiles) {
        tiles = Tiles;
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        };
        handler.post(r);
    }


    /**
     * Gives tablet tiles column-style margins. Positions 0, 2 and 4 get 19 dp on the left and 8 dp
     * on the right; every other position gets the reverse. All get 5 dp at the bottom and none at
     * the top, and position 6 or higher always takes the right-hand margins.
     */
    public void removeAndAddMargin(View v, int position) {     // for tablet view
        // The cast requires the view to be a direct child laid out by a GridLayoutManager; other
        // params types throw ClassCastException.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) v.getLayoutParams();

        if (position == 0 || position == 2 || position == 4) {
            params.setMargins(pxFromDp(19, 19), 0, pxFromDp(8, 8), pxFromDp(5, 5));   // left
            Log.i("onSelectedChanged", position + " , left");
        } else {
            params.setMargins(pxFromDp(8, 8), 0, pxFromDp(19, 19), pxFromDp(5, 5));      // right
            Log.i("onSelectedChanged", position + " , right");
        }
        // Setting the params back requests a new layout, so the new margins take effect.
        v.setLayoutParams(params);
    }

}
