/*
 * Runs an eight-page full-screen walkthrough whose pages are fragments in a ViewPager, with a
 * footer row of icons that marks the current page and can be tapped to jump to a page. The footer
 * comes in two copies, a left-to-right one and a mirrored one, and the stored locale decides which
 * copy is shown, how taps map to pages and which fragment each pager position holds. The static
 * RTA.index_walk0 to index_walk7 fields are set in onCreate before the page-change listener is
 * attached, and that listener reads them to pick the header text and the highlighted icon. After
 * layout, onResume sizes the icons from the measured width of the first icon. Leaving happens
 * through the skip label or by swiping past the last page; when the "first" extra is true, leaving
 * also opens Dashboard1.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.OnSwipeTouchListener;

/**
 * Activity hosting the walkthrough pager; it relies on the static locale helpers and page index
 * fields in RTA being in place before onCreate configures the pager.
 */
public class Walkthrough extends FragmentActivity {
    /**
     * Pager whose positions are mapped to logical pages by the adapter and by the RTA.index_walk
     * fields.
     */
    protected ViewPager pager;
    private ScreenSlidePagerAdapter adapter;
    private TextView skip;
    /**
     * Footer icons of the left-to-right row; which page each one opens is fixed by its click
     * listener in onCreate, not by its number.
     */
    private ImageView image1, image2, image3, image4, image5, image6, image7, image0;
    /**
     * Mirrored footer icons, shown instead of the left-to-right row for the Arabic locale; their
     * listeners open pages in reverse order.
     */
    private ImageView image1_ar, image2_ar, image3_ar, image4_ar, image5_ar, image6_ar, image7_ar, image0_ar;
    /**
     * Containers of the two footer rows; onCreate makes exactly one of them visible for en, ru, hi
     * and ar.
     */
    private RelativeLayout icons,icons_ar;

    /**
     * Title and body text, rewritten on each page change from string resources.
     */
    private TextView header_text, detail_text;
    /**
     * Footer container and floating buttons; only Footerlinear is resized in onResume, and the
     * floating buttons are looked up but not otherwise used here.
     */
    private LinearLayout Footerlinear;
    private ImageView floating_happyness,floating_chat;

    /**
     * Read from the "first" intent extra, defaulting to true; when true, leaving the walkthrough
     * opens Dashboard1 before finishing.
     */
    private Boolean first;

    /**
     * Registers a one-shot global layout listener on each resume, because measured widths are only
     * known after a layout pass; the listener sizes the footer icons from the width of the first
     * icon of the active row.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ViewTreeObserver vto = image0.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once so the resizing happens once per resume
                // rather than on every later layout pass.
                image0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                image0.getMeasuredWidth();

                // Holds the measured width in pixels of the first icon in the row that matches the
                // locale; it stays 0 only if neither branch assigns it, which cannot happen since
                // the if and else cover all cases.
                int Measuredwidth=0;
                // Any locale other than en, ru or hi takes the mirrored row's branch here,
                // including locales that onCreate handles with neither of its two branches.
                if(!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                    Measuredwidth = image0_ar.getMeasuredWidth();
                    System.out.println("the measured value is : " + Measuredwidth);
                    // On tablets every icon is made square with side Measuredwidth; for example a
                    // first icon measured at 96 px makes all eight icons 96 by 96 px.
                    if(RTA.isTablet()){
                        image0_ar.getLayoutParams().height = Measuredwidth;
                        image1_ar.getLayoutParams().height = Measuredwidth;
                        image2_ar.getLayoutParams().height = Measuredwidth;
                        image3_ar.getLayoutParams().height = Measuredwidth;
                        image4_ar.getLayoutParams().height = Measuredwidth;
                        image5_ar.getLayoutParams().height = Measuredwidth;
                        image6_ar.getLayoutParams().height = Measuredwidth;
                        image7_ar.getLayoutParams().height = Measuredwidth;

                        image0_ar.getLayoutParams().width = Measuredwidth;
                        image1_ar.getLayoutParams().width = Measuredwidth;
                        image2_ar.getLayoutParams().width = Measuredwidth;
                        image3_ar.getLayoutParams().width = Measuredwidth;
                        image4_ar.getLayoutParams().width = Measuredwidth;
                        image5_ar.getLayoutParams().width = Measuredwidth;
                        image6_ar.getLayoutParams().width = Measuredwidth;
                        image7_ar.getLayoutParams().width = Measuredwidth;

                        // The footer and both icon containers get a height equal to one icon's
                        // width, so the row is exactly one icon tall.
                        Footerlinear.getLayoutParams().height = Measuredwidth;
                        icons.getLayoutParams().height = Measuredwidth;
                        icons_ar.getLayoutParams().height = Measuredwidth;
                    } else {
                        image0_ar.getLayoutParams().height = Measuredwidth;
                        image1_ar.getLayoutParams().height = Measuredwidth;
                        image2_ar.getLayoutParams().height = Measuredwidth;
                        image3_ar.getLayoutParams().height = Measuredwidth;
                        image4_ar.getLayoutParams().height = Measuredwidth;
                        image5_ar.getLayoutParams().height = Measuredwidth;
                        image6_ar.getLayoutParams().height = Measuredwidth;
                        image7_ar.getLayoutParams().height = Measuredwidth;
                        Footerlinear.getLayoutParams().height = Measuredwidth;
                        icons.getLayoutParams().height = Measuredwidth;
                        icons_ar.getLayoutParams().height = Measuredwidth;
                    }
                } else {
                    // Left-to-right branch, the same as above but measured from image0 and
                    // resizing only the icons container, not icons_ar.
                    Measuredwidth = image0.getMeasuredWidth();
                    System.out.println("the measured value is : " + Measuredwidth);
                    if(RTA.isTablet()){
                        image0.getLayoutParams().height = Measuredwidth;
                        image1.getLayoutParams().height = Measuredwidth;
                        image2.getLayoutParams().height = Measuredwidth;
                        image3.getLayoutParams().height = Measuredwidth;
                        image4.getLayoutParams().height = Measuredwidth;
                        image5.getLayoutParams().height = Measuredwidth;
                        image6.getLayoutParams().height = Measuredwidth;
                        image7.getLayoutParams().height = Measuredwidth;

                        image0.getLayoutParams().width = Measuredwidth;
                        image1.getLayoutParams().width = Measuredwidth;
                        image2.getLayoutParams().width = Measuredwidth;
                        image3.getLayoutParams().width = Measuredwidth;
                        image4.getLayoutParams().width = Measuredwidth;
                        image5.getLayoutParams().width = Measuredwidth;
                        image6.getLayoutParams().width = Measuredwidth;
                        image7.getLayoutParams().width = Measuredwidth;

                        Footerlinear.getLayoutParams().height = Measuredwidth;
                        icons.getLayoutParams().height = Measuredwidth;
                    } else {
                        image0.getLayoutParams().height = Measuredwidth;
                        image1.getLayoutParams().height = Measuredwidth;
                        image2.getLayoutParams().height = Measuredwidth;
                        image3.getLayoutParams().height = Measuredwidth;
                        image4.getLayoutParams().height = Measuredwidth;
                        image5.getLayoutParams().height = Measuredwidth;
                        image6.getLayoutParams().height = Measuredwidth;
                        image7.getLayoutParams().height = Measuredwidth;
                        Footerlinear.getLayoutParams().height = Measuredwidth;
                        icons.getLayoutParams().height = Measuredwidth;
                    }

                }
                System.out.println("the measured value is En: " + image0_ar.getMeasuredWidth());
                System.out.println("the measured value is Ar: " + image0.getMeasuredWidth());


            }
        });
    }

    /**
     * Builds the window, binds views, wires footer taps, sets the locale-dependent page indices
     * and then attaches the adapter and listeners; the indices must be set before the page-change
     * listener can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and full-screen flags are requested before setContentView, which
        // Android requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_walkthrough);
        // A missing extra counts as true, so a caller that does not pass "first" gets sent to
        // Dashboard1 when the walkthrough closes.
        first = getIntent().getBooleanExtra("first", true);
        image0 = (ImageView) findViewById(R.id.zero);
        image1 = (ImageView) findViewById(R.id.first);
        image2 = (ImageView) findViewById(R.id.second);
        image3 = (ImageView) findViewById(R.id.third);
        image4 = (ImageView) findViewById(R.id.fourth_image);
        image5 = (ImageView) findViewById(R.id.fifth_image);
        image6 = (ImageView) findViewById(R.id.sixth_image);
        image7 = (ImageView) findViewById(R.id.seven_image);

        image0_ar = (ImageView) findViewById(R.id.zero_ar);
        image1_ar = (ImageView) findViewById(R.id.first_ar);
        image2_ar = (ImageView) findViewById(R.id.second_ar);
        image3_ar = (ImageView) findViewById(R.id.third_ar);
        image4_ar = (ImageView) findViewById(R.id.fourth_image_ar);
        image5_ar = (ImageView) findViewById(R.id.fifth_image_ar);
        image6_ar = (ImageView) findViewById(R.id.sixth_image_ar);
        image7_ar = (ImageView) findViewById(R.id.seven_image_ar);

        icons = (RelativeLayout) findViewById(R.id.icons);
        icons_ar = (RelativeLayout) findViewById(R.id.icons_ar);

        header_text = (TextView) findViewById(R.id.custom);
        detail_text = (TextView) findViewById(R.id.simply);

        Footerlinear = (LinearLayout)findViewById(R.id.Footerlinear);
        floating_happyness = (ImageView) findViewById(R.id.floating_happyness);
        floating_chat = (ImageView) findViewById(R.id.floating_chat);

        // Sets the first icon's unselected drawable up front, since the page listener is attached
        // after the initial setCurrentItem and is not called for the opening page.
        image1.setBackgroundResource(R.drawable.first);
        header_text.setTypeface(Fonts.getTypeFace(this, "metabold"));
        detail_text.setTypeface(Fonts.getTypeFace(this, "metanormal"));


        // Left-to-right taps map image0 to image3 to pages 0 to 3, image5 to 4, image6 to 5,
        // image7 to 6 and image4 to 7, matching the order in which onPageSelected highlights them.
        image0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(0);
            }
        });
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(2);
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(3);
            }
        });
        // image5 opens page 4, which in the left-to-right order is index_walk4, the page that
        // highlights image5.
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(4);
            }
        });
        image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(5);
            }
        });
        image7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(6);
            }
        });
        // image4 opens the last page, 7, which is index_walk6 in the left-to-right order and
        // highlights image4 with its selected drawable.
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(7);
            }
        });

        // Mirrored taps give position 7 minus the left-to-right page of the matching icon, so
        // image0_ar opens 7, image1_ar 6 and so on down to image4_ar opening 0; because the
        // adapter maps Arabic position p to fragment 7 minus p, each icon opens the same fragment
        // in both rows.
        image0_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(7);
            }
        });

        image1_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(6);
            }
        });
        image2_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(5);
            }
        });
        image3_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(4);
            }
        });
        image5_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(3);
            }
        });
        image6_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(2);
            }
        });
        image7_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
            }
        });
        // image4_ar opens position 0, which in the Arabic order holds fragment 7, the same
        // fragment that image4 opens at position 7.
        image4_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(0);
            }
        });

        int f_left_margin = (int )pxFromDp(RTA.getContext(), 190);
        int f_botton_margin = (int )pxFromDp(RTA.getContext(), 130);
        int c_botton_margin = (int )pxFromDp(RTA.getContext(), 130);
        // Locale decides which footer row is visible and how the RTA page indices line up with
        // pager positions; for a locale that is none of en, ru, hi or ar, neither row's visibility
        // nor any index is changed here.
        if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            icons.setVisibility(View.VISIBLE);
            icons_ar.setVisibility(View.GONE);
            // In left-to-right order the index of a page equals its position, except that
            // index_walk7 is 6 and index_walk6 is 7, so the page that highlights image4 is the
            // last one.
            RTA.index_walk0 =0;RTA.index_walk1=1;RTA.index_walk2=2;RTA.index_walk3=3;RTA.index_walk4=4;RTA.index_walk5=5;RTA.index_walk7=6;RTA.index_walk6=7;
        }else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")){
            // Arabic pages run right to left, so the indices are mirrored
            icons.setVisibility(View.GONE);
            icons_ar.setVisibility(View.VISIBLE);
            // Each value is 7 minus its left-to-right value, for example index_walk0 becomes 7, so
            // the opening page sits at the right end of the pager.
            RTA.index_walk0 =7;RTA.index_walk1=6;RTA.index_walk2=5;RTA.index_walk3=4;RTA.index_walk4=3;RTA.index_walk5=2;RTA.index_walk7=1;RTA.index_walk6=0;
        }
        // The adapter has to be attached before setCurrentItem below, or there would be no pages
        // to select.
        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        skip = (TextView) findViewById(R.id.skipppppp);
        // Skip leaves the walkthrough at once; it does the same work as close(), including the
        // left_out exit animation.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (first){
                    Intent intent = new Intent(Walkthrough.this,Dashboard1.class);
                    Walkthrough.this.startActivity(intent);
                }
                finish();
                overridePendingTransition(R.anim.defff, R.anim.left_out);
            }
        });
        // Opens on the welcome page, which is position 0 left to right and position 7 in Arabic.
        pager.setCurrentItem(RTA.index_walk0);
        // Keeps one page on each side of the current one alive, so at most three walkthrough
        // fragments exist at a time.
        pager.setOffscreenPageLimit(1);
        // Updates the footer highlight and texts whenever a new page settles; the listener's pos
        // field is written on each selection.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int pos;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Compares the position against the RTA indices in turn instead of a switch, because
            // those indices are runtime values that differ by locale; each branch resets every
            // icon drawable and then selects one, so no older highlight is left behind.
            @Override
            public void onPageSelected(int position) {
                pos = position;
                // On the welcome page no icon is selected; all seven icons show their normal
                // drawables and image0's drawable is not touched in any branch.
                if (position == RTA.index_walk0) {
                    image1.setBackgroundResource(R.drawable.first);
                    image2.setBackgroundResource(R.drawable.second);
                    image3.setBackgroundResource(R.drawable.third);
                    image4.setBackgroundResource(R.drawable.fourth);
                    image5.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    image1_ar.setBackgroundResource(R.drawable.first);
                    image2_ar.setBackgroundResource(R.drawable.second);
                    image3_ar.setBackgroundResource(R.drawable.third);
                    image4_ar.setBackgroundResource(R.drawable.fourth);
                    image5_ar.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6_ar.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7_ar.setBackgroundResource(R.drawable.tips_fav_footer_unselected);
                    header_text.setText(getResources().getString(R.string.welcom_to_rta));
                    detail_text.setText(getResources().getString(R.string.flag_ship));
                }
                else if (position == RTA.index_walk1) {
                    image1.setBackgroundResource(R.drawable.first_selected);
                    image2.setBackgroundResource(R.drawable.second);
                    image3.setBackgroundResource(R.drawable.third);
                    image4.setBackgroundResource(R.drawable.fourth);
                    image5.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    image1_ar.setBackgroundResource(R.drawable.first_selected);
                    image2_ar.setBackgroundResource(R.drawable.second);
                    image3_ar.setBackgroundResource(R.drawable.third);
                    image4_ar.setBackgroundResource(R.drawable.fourth);
                    image5_ar.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6_ar.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7_ar.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    header_text.setText(getResources().getString(R.string.just_tap));
                    detail_text.setText(getResources().getString(R.string.access_all_notifiction));
                }
                else if (position == RTA.index_walk2) {
                    image1.setBackgroundResource(R.drawable.first);
                    image2.setBackgroundResource(R.drawable.second_selected);
                    image3.setBackgroundResource(R.drawable.third);
                    image4.setBackgroundResource(R.drawable.fourth);
                    image5.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    image1_ar.setBackgroundResource(R.drawable.first);
                    image2_ar.setBackgroundResource(R.drawable.second_selected);
                    image3_ar.setBackgroundResource(R.drawable.third);
                    image4_ar.setBackgroundResource(R.drawable.fourth);
                    image5_ar.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6_ar.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7_ar.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    header_text.setText(getResources().getString(R.string.customization));
                    detail_text.setText(getResources().getString(R.string.Simply));
                }
                else if (position == RTA.index_walk3) {
                    image1.setBackgroundResource(R.drawable.first);
                    image2.setBackgroundResource(R.drawable.second);
                    image3.setBackgroundResource(R.drawable.third_selected);
                    image4.setBackgroundResource(R.drawable.fourth);
                    image5.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    image1_ar.setBackgroundResource(R.drawable.first);
                    image2_ar.setBackgroundResource(R.drawable.second);
                    image3_ar.setBackgroundResource(R.drawable.third_selected);
                    image4_ar.setBackgroundResource(R.drawable.fourth);
                    image5_ar.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6_ar.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7_ar.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    header_text.setText(getResources().getString(R.string.swipe));
                    detail_text.setText(getResources().getString(R.string.swipe_between));
                }
                else if (position == RTA.index_walk4) {
                    image1.setBackgroundResource(R.drawable.first);
                    image2.setBackgroundResource(R.drawable.second);
                    image3.setBackgroundResource(R.drawable.third);
                    image4.setBackgroundResource(R.drawable.fourth);
                    image5.setBackgroundResource(R.drawable.tips_footer_happy_selected);
                    image6.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    image1_ar.setBackgroundResource(R.drawable.first);
                    image2_ar.setBackgroundResource(R.drawable.second);
                    image3_ar.setBackgroundResource(R.drawable.third);
                    image4_ar.setBackgroundResource(R.drawable.fourth);
                    image5_ar.setBackgroundResource(R.drawable.tips_footer_happy_selected);
                    image6_ar.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7_ar.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    header_text.setText(getResources().getString(R.string.happyness_title));
                    detail_text.setText(getResources().getString(R.string.happyness_detils_tips));
                }

                else if (position == RTA.index_walk5) {
                    image1.setBackgroundResource(R.drawable.first);
                    image2.setBackgroundResource(R.drawable.second);
                    image3.setBackgroundResource(R.drawable.third);
                    image4.setBackgroundResource(R.drawable.fourth);
                    image5.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6.setBackgroundResource(R.drawable.tips_footer_chat_selected);
                    image7.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    image1_ar.setBackgroundResource(R.drawable.first);
                    image2_ar.setBackgroundResource(R.drawable.second);
                    image3_ar.setBackgroundResource(R.drawable.third);
                    image4_ar.setBackgroundResource(R.drawable.fourth);
                    image5_ar.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6_ar.setBackgroundResource(R.drawable.tips_footer_chat_selected);
                    image7_ar.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    header_text.setText(getResources().getString(R.string.chat_tips_title));
                    detail_text.setText(getResources().getString(R.string.chat_tips_detail));
                }else if (position == RTA.index_walk6) {
                    image1.setBackgroundResource(R.drawable.first);
                    image2.setBackgroundResource(R.drawable.second);
                    image3.setBackgroundResource(R.drawable.third);
                    image4.setBackgroundResource(R.drawable.fourth_selected);
                    image5.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    image1_ar.setBackgroundResource(R.drawable.first);
                    image2_ar.setBackgroundResource(R.drawable.second);
                    image3_ar.setBackgroundResource(R.drawable.third);
                    image4_ar.setBackgroundResource(R.drawable.fourth_selected);
                    image5_ar.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6_ar.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7_ar.setBackgroundResource(R.drawable.tips_fav_footer_unselected);

                    header_text.setText(getResources().getString(R.string.register_and));
                    detail_text.setText(getResources().getString(R.string.go_to_setting));
                }
                else if (position == RTA.index_walk7) {
                    image1.setBackgroundResource(R.drawable.first);
                    image2.setBackgroundResource(R.drawable.second);
                    image3.setBackgroundResource(R.drawable.third);
                    image4.setBackgroundResource(R.drawable.fourth);
                    image5.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7.setBackgroundResource(R.drawable.tips_fav_footer_selected);

                    image1_ar.setBackgroundResource(R.drawable.first);
                    image2_ar.setBackgroundResource(R.drawable.second);
                    image3_ar.setBackgroundResource(R.drawable.third);
                    image4_ar.setBackgroundResource(R.drawable.fourth);
                    image5_ar.setBackgroundResource(R.drawable.tips_footer_happy);
                    image6_ar.setBackgroundResource(R.drawable.tips_chat_footer_icon);
                    image7_ar.setBackgroundResource(R.drawable.tips_fav_footer_selected);

                    header_text.setText(getResources().getString(R.string.userFavorite));
                    detail_text.setText(getResources().getString(R.string.userFavorite_details));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Adds swipe gesture handling on top of the pager's own paging; each override calls the
        // base implementation first, and only the left and right swipes add any behaviour.
        pager.setOnTouchListener(new OnSwipeTouchListener(Walkthrough.this) {
            @Override
            public void onClick() {
                super.onClick();
            }

            @Override
            public void onDoubleClick() {
                super.onDoubleClick();
            }

            @Override
            public void onLongClick() {
                super.onLongClick();
            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();

            }

            // In left-to-right locales a left swipe on position 7, the last page, closes the
            // walkthrough instead of doing nothing.
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    // Checks the position after the swipe was seen, so a left swipe that moves
                    // from page 6 to page 7 does not close; only a swipe that starts on the last
                    // page does.
                    if (pager.getCurrentItem() == 7)
                        close();
                }

            }

            // In Arabic the last page sits at position 0, so a right swipe there closes the
            // walkthrough and leaves with the right_out animation.
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                    if (pager.getCurrentItem() == 0)
                        close_right();
                }

            }

        });
    }

    /**
     * Ends the walkthrough, opening Dashboard1 first when this is the first run, and plays the
     * left_out exit animation; overridePendingTransition must come right after finish to apply to
     * this exit.
     */
    public void close(){
        if (first){
            Intent intent = new Intent(Walkthrough.this,Dashboard1.class);
            Walkthrough.this.startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.defff, R.anim.left_out);
    }

    /**
     * Same as close() except for the right_out exit animation, used for the Arabic right-swipe
     * exit.
     */
    public void close_right(){
        if (first){
            Intent intent = new Intent(Walkthrough.this,Dashboard1.class);
            Walkthrough.this.startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }


    /**
     * Converts density-independent pixels to pixels by multiplying by the display density; for
     * example 190 dp at a density of 2.0 gives 380 px.
     */
    public float pxFromDp(final Context context, final float dp) {
        try {
            return dp * context.getResources().getDisplayMetrics().density;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns 0 when reading the display metrics throws, so callers get a zero size instead of
        // an exception.
        return 0;
    }

    /**
     * Reapplies the saved locale after a configuration change, so that a system change does not
     * replace the app's chosen language.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Supplies the eight walkthrough fragments and maps each pager position to a fragment index by
     * locale.
     */
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        /**
         * Last fragment created by getItem; FragmentPagerAdapter calls getItem only for pages it
         * has not created yet, so this is the most recently created page and not always the
         * visible one.
         */
        private Walkthrough_fra mCurrentFragment;

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Locale decides which fragment fills a position: left-to-right locales use the position
         * itself, Arabic uses 7 minus position, for example position 2 gives fragment 5, and any
         * other locale gets fragment 0 for every position.
         */
        @Override
        public Fragment getItem(int position) {
            Integer pos=0;
            if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                pos=position;
            }else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")){
                pos=7-position;
            }
            mCurrentFragment = Walkthrough_fra.newInstance(pos);
            return mCurrentFragment;
        }

        /**
         * Always eight pages, the range assumed by the 7 minus position mirroring and by the
         * footer listeners.
         */
        @Override
        public int getCount() {
            return 8;
        }

        /**
         * Returns the last fragment created by getItem, or null before any page has been created.
         */
        public Walkthrough_fra getCurrentFragment() {
            return mCurrentFragment;
        }
    }
}
