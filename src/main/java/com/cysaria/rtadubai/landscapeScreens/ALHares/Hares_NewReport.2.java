package com.cysaria.rtadubai.landscapeScreens.ALHares;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.azimolabs.keyboardwatcher.KeyboardWatcher;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.animationUtils.AnimationUtils;

/**
 * Report form built as six collapsible sections plus two optional witness rows. At most one
 * section is meant to be open at a time: opening one first collapses any other through
 * CheckCloseThenClose.
 */
public class Hares_NewReport extends Fragment implements ViewDelegate, View.OnFocusChangeListener, KeyboardWatcher.OnKeyboardToggleListener, TextWatcher {


    private RelativeLayout    step1_header,step2_header,step3_header,step4_header,step5_header,step6_header;

    private ImageView first_expandImage,second_expandImage,third_expandImage,forth_expandImage,fifth_expandImage,sixth_expandImage;

    private LinearLayout first_linear,second_linear,third_linear,forth_linear,fifth_linear,sixth_linear;

    private RelativeLayout addSecondWitness,addThridWitness;

    private RelativeLayout fifth_relative,sixth_relative;

    private ScrollView haresScroll;

    private TextView dertail1,dertail2,dertail3,dertail4,dertail5;

    /**
     * Wires the six section headers and the two add-witness buttons. Every handler follows the
     * same order: collapse the others, expand or collapse its own section, then scroll once the
     * 450 ms animation has run.
     */
    private void InitListnener()
    {

        // SECTION 1 HEADER CLICK
        step1_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A measured height of zero is the only test for "collapsed". No separate open or
                // closed flag is kept, so the section's height after collapsing must really reach
                // 0, or the next tap collapses it again instead of opening it.
                if((first_linear.getMeasuredHeight()==0)) {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // When another section was open, the expand waits 450 ms, the same duration as
                    // the close animation in CheckCloseThenClose. If either duration changes, this
                    // delay must change with it, or the two animations overlap.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        // A Handler created with no arguments posts to the looper of the thread
                        // that creates it. Click callbacks run on the UI thread, so the delayed
                        // animation runs there too.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // On expand, the expander image goes in the first image slot and
                                // the last slot is null. The collapse call below swaps the two
                                // slots.
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,500),first_linear , 450, first_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,500),first_linear , 450, first_expandImage, null);

                }else
                    AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,500), 0, first_linear, 450, null, first_expandImage);

                // wait for the animation (450 ms), then scroll
                Handler handler = new Handler();
                // The scroll runs after both expand and collapse, and is delayed 450 ms so it
                // happens after the section's height has settled.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE TOP
                        haresScroll.smoothScrollTo(0, 0);
                    }
                }, 450);
            }
        });

        // SECTION 2 HEADER CLICK
        step2_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // EXPAND OR COLLAPSE THE SECTION
                if ((second_linear.getMeasuredHeight()==0) )
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // Same close-then-open sequence as section 1, with the 450 ms wait tied to the
                    // close animation.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(230,400),second_linear , 450, second_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(230,400),second_linear , 450, second_expandImage, null);

                }else
                    AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(230,400), 0, second_linear, 450, null, second_expandImage);

                // wait for the animation (450 ms), then scroll
                Handler handler = new Handler();
                // Scrolls to this section's detail view only after the height animation ends, so
                // the target position reflects the final layout.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail1.getX(), (int) dertail1.getY());
                    }
                }, 450);

            }
        });

        // SECTION 3 HEADER CLICK
        step3_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXPAND OR COLLAPSE THE SECTION
                if ((third_linear.getMeasuredHeight()==0))
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // Same close-then-open sequence as section 1.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(420,800),third_linear , 450, third_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(420,800),third_linear , 450, third_expandImage, null);

            }else
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(420,800), 0, third_linear, 450, null, third_expandImage);

                // wait for the animation (450 ms), then scroll
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // SCROLL TO THE SECTION'S DETAIL VIEW
                    haresScroll.smoothScrollTo((int) dertail2.getX(), (int) dertail2.getY());
                }
            }, 450);

            }
        });

        // SECTION 4 HEADER CLICK
        step4_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXPAND OR COLLAPSE THE SECTION
                if ((forth_linear.getMeasuredHeight()==0))
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // Same close-then-open sequence as section 1.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),forth_linear , 450, forth_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),forth_linear , 450, forth_expandImage, null);

            }else
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,600), 0, forth_linear, 450, null, forth_expandImage);


                // Delay matches the 450 ms animation, so the detail view's position is read after
                // the resize.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail3.getX(), (int) dertail3.getY());
                    }
                }, 450);

            }
        });

        // SECTION 5 HEADER CLICK
        step5_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXPAND OR COLLAPSE THE SECTION
                if ((fifth_linear.getMeasuredHeight()==0))
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // Same close-then-open sequence as section 1.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),fifth_linear , 450, fifth_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),fifth_linear , 450, fifth_expandImage, null);

            }else
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,600), 0, fifth_linear, 450, null, fifth_expandImage);


                // Delay matches the 450 ms animation before scrolling to this section's detail
                // view.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail4.getX(), (int) dertail4.getY());
                    }
                }, 450);

            }
        });

        // SECTION 6 HEADER CLICK
        step6_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXPAND OR COLLAPSE THE SECTION
                if ((sixth_linear.getMeasuredHeight()==0) )
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // Same close-then-open sequence as section 1.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),sixth_linear , 450, sixth_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),sixth_linear , 450, sixth_expandImage, null);

            }else
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,600), 0, sixth_linear, 450, null, sixth_expandImage);


                // Delay matches the 450 ms animation before scrolling to this section's detail
                // view.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail5.getX(), (int) dertail5.getY());
                    }
                }, 450);

            }
        });


        // SETTING LISTENERS TO WITNESS FIELDS
        addSecondWitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The witness row is made visible before its height is checked. Tapping again
                // keeps it visible and only toggles the section open or closed.
                fifth_relative.setVisibility(View.VISIBLE);

                // EXPAND OR COLLAPSE THE SECTION
                if ((fifth_linear.getMeasuredHeight() == 0))
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // Same close-then-open sequence as the headers. Because section 5 is checked
                    // too, a tap here while section 5 is open collapses it rather than reopening
                    // it.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // This four-argument call passes no expander image, so this path
                                // leaves section 5's plus image unchanged. Only
                                // CheckCloseThenClose resets it.
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),fifth_linear , 450);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),fifth_linear , 450);

                }else
                    AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,600), 0, fifth_linear, 450);

                // Scrolls to the same detail view as the section 5 header, after the 450 ms
                // resize.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail4.getX(), (int) dertail4.getY());
                    }
                }, 450);

            }
        });

        addThridWitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same as the second-witness button, but for the sixth row and section.
                sixth_relative.setVisibility(View.VISIBLE);
                // EXPAND OR COLLAPSE THE SECTION
                if ((sixth_linear.getMeasuredHeight()==0))
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // The open is delayed by the 450 ms close animation whenever any section,
                    // including section 6 itself, was open.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(235,500),sixth_linear , 450);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(235,500),sixth_linear , 450);

                }else
                    AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(235,500), 0, sixth_linear, 450);

                // Scrolls to the same detail view as the section 6 header, after the resize.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail5.getX(), (int) dertail5.getY());
                    }
                }, 450);
            }
        });

    }


    // CHANGE THE EXPANDER IMAGE TO PLUS
    private void updateSectionImages(int sectionId)
    {
        if(sectionId==1)
            first_expandImage.setImageResource(R.drawable.plus);

        if(sectionId==2)
            second_expandImage.setImageResource(R.drawable.plus);

        if(sectionId==3)
            third_expandImage.setImageResource(R.drawable.plus);

        if(sectionId==4)
            forth_expandImage.setImageResource(R.drawable.plus);

        if(sectionId==5)
            fifth_expandImage.setImageResource(R.drawable.plus);

        if(sectionId==6)
            sixth_expandImage.setImageResource(R.drawable.plus);

    }

    // COLLAPSES EVERY EXPANDED SECTION; RETURNS TRUE IF ANY WAS EXPANDED
    private boolean CheckCloseThenClose()
    {
        // Stays false when every section already measures zero. The caller then expands at once,
        // without waiting.
        boolean Expanded=false;
        if((first_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            // The image is reset immediately, while the height animation is still running.
            updateSectionImages(1);
            if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,500), 0, first_linear, 450);
            else
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,500), 0, first_linear, 450);
        }

        // Each check is independent, so a state with several sections open still ends with all of
        // them collapsing.
        if((second_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(2);
            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(210,400), 0, second_linear, 450);
        }

        if((third_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(3);
            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(235,800),0, third_linear, 450);
        }

        if((forth_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(4);
            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(450,600), 0, forth_linear, 450);
        }

        if((fifth_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(5);
            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(450,600), 0, fifth_linear, 450);
        }
        if((sixth_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(6);
            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(250,500), 0, sixth_linear, 450);
        }
        // True means at least one 450 ms collapse animation was started by this call.
        return Expanded;
    }

}
