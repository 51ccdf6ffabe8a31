/*
 * Shows the user's cached NOL cards inside the Dashboard1 template, with a phone or tablet layout,
 * a swipe-to-delete list, both drawers, the footer and, on tablets, header popovers. Card data is
 * read from CashUtils.GetNolCards. A delete goes through CashUtils.DeleteNolCard, then the cache
 * is read again into both Nols and the adapter. The notification count is read from
 * CashUtils.GetNotificatios in onCreate, onResume and whenever the left drawer closes, and it
 * drives empty_notif, the counter text and the bubble. contentView must be inflated before
 * super.onCreate and attached afterwards, and notifbubble and notification_counter are looked up
 * only in onCreate's counter block, which the later refreshes rely on.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

/**
 * Fields used here but not declared here, such as main_view, shadow, mDrawerLayout, left_menu,
 * main_menu, empty_notif and onMenuOpen, come from Dashboard1.
 */
public class Mynol extends Dashboard1{


    /**
     * Created once in onCreate; after a delete its rows are replaced through setData instead of
     * building a new adapter.
     */
    private mynol_adapter adapter;
    private SwipeMenuListView listView;
    /**
     * The swipe menu's position indexes into this list, so it is read again after every delete to
     * stay in step with the rows the adapter shows.
     */
    private ArrayList<NOLItem> Nols;

	private static final String CACHE_FILE_NOLS = "cache_file_nol";
    private LayoutInflater inflater;
    private View contentView;
    /**
     * Empty-state label, shown whenever the card cache holds no items.
     */
    private CustomFontTextView No_items;
    /**
     * The shadow overlay is shown when a popover starts to open and hidden again in
     * popoverViewDidDismiss.
     */
    @Override
	public void popoverViewWillShow (PopoverView view) 
	{  
		System.out.println("Mynol.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
	}
	@Override
	public void popoverViewDidShow(PopoverView view) 
	{
		System.out.println("Mynol.popoverViewDidShow");
	}
	@Override
	public void popoverViewWillDismiss(PopoverView view) 
	{
		System.out.println("Mynol.popoverViewWillDismiss");
	}
	@Override
	public void popoverViewDidDismiss(PopoverView view) 
	{
		System.out.println("Mynol.popoverViewDidDismiss");
        // All four header icons are reset to white, whichever tab tinted its icon grey, so nothing
        // has to record which popover was open.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }

    /**
     * Header tabs and their icons are bound only in Apply_tablet_View, so on phones these stay
     * null.
     */
    private ImageView  icon_info,icon_mainMenu,icon_personal,icon_setting;
    private RelativeLayout  more_info_menu,setting_menu,Personal_menu;
	private FrameLayout sub_notifmenu ;
	private RelativeLayout sub_menu;
	private RelativeLayout sub_close_noti;
    private TextView numberofnotifications;
    private ArrayList<Notification_item> notification_entities;
    private ImageView notifbubble;
    private TextView notification_counter;


    /**
     * On tablets, makes the four header tabs open popovers; on phones it binds nothing. Each tap
     * builds a new PopoverView with a name and the shared popover layout, sizes it from RTA
     * constants, tints the tapped icon grey and registers this activity as delegate, so the
     * dismiss callback clears the tint.
     */
    private void Apply_tablet_View()
    {
        if(RTA.isTablet())
        {

            System.out.println("Mynol.Apply_tablet_View :  used is tablet ");


            more_info_menu= (RelativeLayout) contentView.findViewById(R.id.menu);
            setting_menu= (RelativeLayout) contentView.findViewById(R.id.settings);
            Personal_menu= (RelativeLayout) contentView.findViewById(R.id.personal_menu);
            // main_menu is inherited; here it is pointed at the tablet layout's view, which
            // onDrawerClosed later clicks.
            main_menu= (RelativeLayout) contentView.findViewById(R.id.main_menu);


            icon_info= (ImageView) contentView.findViewById(R.id.icon_info);
            icon_personal= (ImageView) contentView.findViewById(R.id.icon_personal);
            icon_setting= (ImageView) contentView.findViewById(R.id.icon_setting);
            icon_mainMenu= (ImageView) contentView.findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The anchor frame is looked up on the activity window, not on contentView.
                    FrameLayout rel = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pv= new PopoverView("info",getSupportFragmentManager(),Mynol.this,RTA.getContext(), R.layout.popover_moreinfo);
                    pv.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));



                    pv.setDelegate(Mynol.this);

                    // PopoverView.getFrameForView gives the tapped tab's frame, and the popover is
                    // placed relative to it inside rel.
                    pv.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(view), 1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FrameLayout rel = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pv= new PopoverView("setting",getSupportFragmentManager(),Mynol.this,RTA.getContext(), R.layout.popover_moreinfo);
                    pv.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));


                    pv.setDelegate(Mynol.this);

                    pv.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(view), 1, true);
                }
            });


            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FrameLayout rel = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pv= new PopoverView("personal",getSupportFragmentManager(),Mynol.this,RTA.getContext(), R.layout.popover_moreinfo);
                    // The height is chosen from RTA.loggedin on every tap, so signing in or out
                    // changes the size of the next popover.
                    if(RTA.loggedin)
                        pv.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    else
                        pv.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));


                    pv.setDelegate(Mynol.this);

                    pv.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(view), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FrameLayout rel = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pv= new PopoverView("mainMenu",getSupportFragmentManager(),Mynol.this,RTA.getContext(), R.layout.popover_moreinfo);
                    pv.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    pv.setDelegate(Mynol.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));


                    pv.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(view), 1, true);
                }
            });


        }

    }



    /**
     * Inflates the section first, lets Dashboard1 build its template, then attaches the section
     * and wires drawers, footer, tablet tabs, the card list and the notification counter.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{   
	    /*  we will only inflate the section , but we will only create this activity inside template of dashboard 1 , 
	     *  because this page will follow the same generatal look and feel of Dashboard1 page.
	     * ------------------------------------------------------------------------------------------------------- */



    	
    	inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
        // The tablet layout carries the header tabs that Apply_tablet_View binds.
        if(RTA.isTablet())    
		 contentView = inflater.inflate(R.layout.activity_mynol_tab, null, false);
        else

            contentView = inflater.inflate(R.layout.activity_mynol, null, false);


		super.onCreate(savedInstanceState);

        // Attached only after super.onCreate, so the section sits inside the parent's template.
        this.main_view.addView(contentView);
	    /*  we will only inflate the section , but we will only create this activity inside template of dashboard 1 , 
	     *  because this page will follow the same generatal look and feel of Dashboard1 page.
	     * ------------------------------------------------------------------------------------------------------- */
        shadow=(RelativeLayout) contentView.findViewById(R.id.shadow);


        No_items=(CustomFontTextView) contentView.findViewById(R.id.No_items);

        /************************************************************************
		 *************************** NOTIFICATION SIDE MENU  ****************************
		 **********************************************************************/
		sub_notifmenu=(FrameLayout) findViewById(R.id.notifmenu);

        shadow=(RelativeLayout) contentView.findViewById(R.id.shadow);

		// This overlay is visible only while the left drawer is open, and tapping it closes that
		// drawer.
		sub_close_noti=(RelativeLayout) contentView.findViewById(R.id.closenotimenu);
		sub_close_noti.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) 
			{
				sub_close_noti.setVisibility(View.GONE);
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			}
		});
		
		/************************************************************************
		 *************************** HUMBURGER MENU   ****************************
		 **********************************************************************/
		sub_menu=(RelativeLayout) findViewById(R.id.menu);
		// Opening the notification drawer also shows the close overlay, which onDrawerClosed hides
		// again.
		sub_notifmenu.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) 
			{
				sub_close_noti.setVisibility(View.VISIBLE);
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});
		
		// The right drawer is the hamburger menu; opening it dims the page and reports the open
		// state through RTA.onMenuOpen.
		sub_menu.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) 
			{
				mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
				
			}
		});
		
		
		
		// The two drawers are told apart by comparing the drawer's id with left_menu's id.
		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() 
		{
			@Override
			public void onDrawerStateChanged(int arg0) {
				
			}
			
			@Override
			public void onDrawerSlide(View arg0, float arg1) 
			{
			}
			
			@Override
			public void onDrawerOpened(View drawerView) 
			{
		
				// Each open sends one analytics event: the notification navigator for the left
				// drawer, otherwise the main navigator for the right one.
				if(drawerView.getId()==left_menu.getId())
					GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");	
				else
					GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");					
		}
			
			@Override
			public void onDrawerClosed(View drawerView) 
			{
				sub_close_noti.setVisibility(View.GONE);
				
				// Closing the left drawer re-reads the notifications, since entries may have
				// changed while it was open.
				if(drawerView.getId()==left_menu.getId())
				{
					System.out.println("push , not in the notification closed   .....");
					try
			        {
						notification_entities = CashUtils.GetNotificatios();
						
			        	// An empty list shows empty_notif and hides the counter and bubble; for
			        	// example 3 entries hide empty_notif and set the counter text to "3".
			        	if(notification_entities.size()>0){
			        		empty_notif.setVisibility(View.GONE);
			        	}else{
								empty_notif.setVisibility(View.VISIBLE);
						}
			        	
						if(notification_entities.size()>0)
						{
							notification_counter.setText(""+notification_entities.size());
							notification_counter.setVisibility(View.VISIBLE);
							notifbubble.setVisibility(View.VISIBLE);
						}
						else
						{
							notification_counter.setVisibility(View.GONE);
							notifbubble.setVisibility(View.GONE);
						}
			        }catch (Exception e) 
					{
			        	System.out.println("push , exception ...");	
			        	e.printStackTrace();
					}
		   	}
				else
				{
					// Closing the right drawer clears the open flag and the shadow, then clicks
					// main_menu; on tablets that opens the mainMenu popover bound in
					// Apply_tablet_View.
					onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
				}
				

				
			}
		});
		    
		/************************************************************************
		 *************************** set LISTENERS of Footers ****************************
		 **********************************************************************/
		
		
		RelativeLayout home=(RelativeLayout)contentView.findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
      		  	// The pager index is set before starting Dashboard1, and finish removes this
      		  	// screen from the back stack.
      		  	RTA.pager_index=RTA.index_Dashboard_fra;
      		  	Intent  i = new Intent(Mynol.this, Dashboard1.class);
      		  	startActivity(i);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
      		  	finish();
			}
		});
        // Must run after contentView is inflated, because every tab view is looked up in it.
        Apply_tablet_View();
		
		//<! CREATE LIST AND DELLETE BUTTON 
		listView = (SwipeMenuListView) this.contentView.findViewById(R.id.listView);
		// The empty-state label is set from the first cache read, before the adapter is bound to
		// the same list.
		Nols=CashUtils.GetNolCards();
        if(Nols.size()>0)
        {
            No_items.setVisibility(View.GONE);

        } else

        {
            No_items.setVisibility(View.VISIBLE);

        }
		adapter= new mynol_adapter(Mynol.this,Nols);
		listView.setAdapter(adapter);

         
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator()
		{
 
            // Each row gets one swipe item, so index 0 is the delete action. Sizes are in dp and
            // converted through pxFromDp; for example, 69 dp at density 2.0 gives a width of 138
            // px.
            @Override
            public void create(SwipeMenu menu) 
            {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        Mynol.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.parseColor("#666666")));
                // set item width
                openItem.setWidth((int) pxFromDp(Mynol.this, 69));
                // set item title
				
                openItem.setTitle(getResources().getString(R.string.delete));
                // set item icon size
                openItem.setIcon_width((int) pxFromDp(Mynol.this, 13));
                // The cast truncates the product; 15.5 dp at density 1.5 gives 23.25, which
                // becomes 23 px.
                openItem.setIcon_height((int) pxFromDp(Mynol.this, 15.5f));
                // set item font, icon and title size
                openItem.setFont("metanormal");
                openItem.setIcon(R.drawable.draft_delete);
                openItem.setTitleSize(10);
                
                
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
 
        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()
		{
	            @Override
	            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) 
	            {
	                // Only index 0 exists, so any other index skips straight to the return.
	                switch (index) 
	                {
		                    case 0:
		                    	try
								{
		                    		System.out.println("NOl :  About to delete item "+Nols.get(position));
		                    		// position is taken from Nols, which must match the adapter's
		                    		// rows at the moment of the swipe.
		                    		CashUtils.DeleteNolCard(Nols.get(position));
                                    Nols=CashUtils.GetNolCards();
                                    if(Nols.size()>0)
                                    {
                                        No_items.setVisibility(View.GONE);
                                    } else
                                    {
                                        No_items.setVisibility(View.VISIBLE);
                                        // With no cards left, the shared RTA.my_nols_cards list is
                                        // replaced by an empty one.
                                        RTA.my_nols_cards=new ArrayList<NOLItem>();
                                    }
                                	// The adapter gets its own fresh cache read, separate from the
                                	// list now held in Nols.
                                	adapter.setData(CashUtils.GetNolCards());
                                    adapter.notifyDataSetChanged();
								} catch(Exception e)
								{
									// A failed delete is only logged, so the list stays as it was.
									System.out.println("NOl , Exception ----- "+e.toString());
									e.printStackTrace();
								}
		                        break;
	                }
		                return false;
	            }
        });
		 
		 
		 
		/*Set up the counter */
		 try
	        {
				// Sets the initial badge; the cache is read here and again in onResume.
				notification_entities = CashUtils.GetNotificatios();
	        	System.out.println("push , not and size : "+notification_entities.size());
				if(notification_entities.size()>0)
				{
					empty_notif.setVisibility(View.GONE);
	        	}
	        	else
	        		empty_notif.setVisibility(View.VISIBLE);
	        	
				

					// The only place these two views are looked up; onResume and onDrawerClosed
					// use them without looking them up again.
					notifbubble=(ImageView)this.contentView.findViewById(R.id.notifbubble);
					notification_counter= (TextView) this.contentView.findViewById(R.id.notification_counter);
				
				if(notification_entities.size()>0)
				{
					System.out.println("push , not and size 1: "+notification_entities.size());
					notification_counter.setText(""+notification_entities.size());
					notification_counter.setVisibility(View.VISIBLE);
					notifbubble.setVisibility(View.VISIBLE);	
				}
				else
				{
					// With no notifications the counter and bubble are left as inflated here;
					// onResume, which runs next, hides them.
					System.out.println("push , not and size 2: "+notification_entities.size());	
				}
	        }catch (Exception e) 
			{
	        	e.printStackTrace();
			}
		 
	     /********************************************************************
	      * ========INIT FOOTER==========================*
	      ********************************************************************/

		 try
		 {
				 // A failure while building the footer is caught, so the screen still opens.
				 FooterController.newInstance(Mynol.this, contentView).SetUpView_StaticFooter( contentView);
		 }catch (Exception e) 
		 {
			e.printStackTrace();

		 }
      /*******************************************************************/  
		
	}
	
	
	/**
	 * Multiplies dp by the display density; for example, 13 dp at density 3.0 gives 39 px.
	 */
	@Override
	public float pxFromDp(Context context, float dp) 
	{
	    return dp * context.getResources().getDisplayMetrics().density;
	}
	
	
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// Closes both drawers, so neither is still open when the activity comes back.
		mDrawerLayout.closeDrawers();
	}
	
	
	@Override
    public void onBackPressed() 
	 {
        // super.onBackPressed is not called; the activity simply finishes with its own exit
        // animation.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }
	
	/**
	 * Marks the app as in the foreground, refreshes the notification badge in the same way as
	 * closing the left drawer, and builds the footer again.
	 */
	@Override
	protected void onResume()
	{	
		  super.onResume();
		  // Nothing in this class sets the flag back to false.
		  RTA.Inforeground=true;
		System.out.println("push , not in the resume  .....");
		  
	        try
	        {
				notification_entities = CashUtils.GetNotificatios();
	        	
	        	if(notification_entities.size()>0){
	        		empty_notif.setVisibility(View.GONE);
	        	}else{
						empty_notif.setVisibility(View.VISIBLE);
				}
	        	
				// As in onDrawerClosed, an empty list hides the counter and bubble here.
				if(notification_entities.size()>0)
				{
					notification_counter.setText(""+notification_entities.size());
					notification_counter.setVisibility(View.VISIBLE);
					notifbubble.setVisibility(View.VISIBLE);
				}
				else
				{
					notification_counter.setVisibility(View.GONE);
					notifbubble.setVisibility(View.GONE);
				}
	        }catch (Exception e) 
			{
	        	System.out.println("push , exception ...");	
				e.printStackTrace();
			}
	        
	        /********************************************************************
			  * ========INIT FOOTER==========================*
			  ********************************************************************/
		
		 try{
			 // The footer is rebuilt on every resume, so on first launch it is set up twice, once
			 // from onCreate and once from here.
			 FooterController.newInstance(this,contentView).SetUpView_StaticFooter( contentView);
		 
		 }catch (Exception e) 
		 {
			e.printStackTrace();
		 }
	    /*******************************************************************/
		  
	}
	
}
