/*
 * Lists the Madinati report history entries cached under CACHE_FILE_MADINATI_HISTORY, with one
 * swipe button per row that deletes the entry. onCreateView loads the cached list through
 * loadHistory and gives that same list to History_adapter, so removing from history_data and
 * calling notifyDataSetChanged updates the rows. A delete removes the position from both the
 * in-memory list and the cached list, so the two must keep the same order. update_data rereads the
 * cache and replaces the adapter. onFailure, from ViewDelegate, shows a landscape error pop-up
 * chosen by the activity's side extra.
 */
package com.cysaria.rtadubai.landscapeScreens.Madinati;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Model.MadinatiModel;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.ArrayList;
import java.util.List;

public class History extends Fragment implements ViewDelegate {
    private SwipeMenuListView listview;
    public History_adapter adapter;
    private MadinatiModel madinatiModel;
    /**
     * Never null after onCreateView, because loadHistory returns an empty list when nothing is
     * cached.
     */
    private ArrayList<History_entity> history_data;
    private Boolean loaded=false;
    private Activity parent;
    // @notice madinati history items cache key
    public static final String CACHE_FILE_MADINATI_HISTORY = "cash_file_madinati_history";
    public History() {
    }
    @SuppressLint("ValidFragment")
    public History(Activity parent) {
        // parent is only stored here; it is not read anywhere in this class.
        this.parent = parent;
    }
    public static History newInstance(String param1, String param2) {
        return new History();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history, container, false);
        listview =(SwipeMenuListView) v. findViewById(R.id.history_listView);
        // history_data is the same object the adapter receives below, which is why the size() call
        // that follows never sees null.
        this.history_data = loadHistory();
        System.out.println("History Data = " + history_data.size());
        adapter=new History_adapter(this.history_data,getActivity());
        listview.setAdapter(adapter);
        // Builds a single delete button for each row, so index 0 is the only value onMenuItemClick
        // handles.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                // set item background    width
                openItem.setBackground(new ColorDrawable(Color.parseColor("#666666")));
                // 69 dp at density 2.0 gives 138 px. The title is English for the en, ru and hi
                // locales and Arabic otherwise, as in Draft.
                openItem
                        .setWidth((int)pxFromDp(getActivity(),69));
                // set item title
                if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                {
                    openItem.setTitle("Delete");
                }
                else {
                    openItem.setTitle("حذف");

                }
                openItem.setIcon_width((int)pxFromDp(getActivity(),13));
                openItem.setIcon_height((int)pxFromDp(getActivity(),15.5f));

                openItem.setFont("metanormal");
                // set item icon
                openItem.setIcon(R.drawable.draft_delete);
                openItem.setTitleSize(10);
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };

        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        history_data.remove(position);
                        // Removes the same position from the cached list, which works only while
                        // both lists keep the same order.
                        remove_data(position);
                        adapter.notifyDataSetChanged() ;
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
        return v;
    }

    /**
     * Reads the cached history, removes the entry at position and writes the list back. position
     * must be a valid index into the cached list. With nothing cached, an empty list is written
     * instead.
     */
    public void remove_data(int position)
    {
        // remove madinati history items from cache
        CacheUtils.configureCache(getActivity());
        //@notice load the cached data to list
        List<History_entity> myClassList = CacheUtils.readObjectFile(CACHE_FILE_MADINATI_HISTORY, new TypeToken<List<History_entity>>() {
        }.getType());
        if (myClassList == null) {
            myClassList = new ArrayList<>();
        }
        else {
               myClassList.remove(position);
        }  
        CacheUtils.writeObjectFile(CACHE_FILE_MADINATI_HISTORY, myClassList);
        CacheUtils.configureCache(getActivity());
    }
    /**
     * Rereads the history from the cache and installs a new adapter over it. It needs onCreateView
     * to have set listview and does nothing without an activity.
     */
    public void update_data()
    {
        ////here should update the list of history
        if(getActivity()!=null) {
            System.out.println("madinati , "+"update_data ");
            //// here we should load the cached history
            CacheUtils.configureCache(getActivity());
            //@notice load the cached data to list
            List<History_entity> myClassList = CacheUtils.readObjectFile(CACHE_FILE_MADINATI_HISTORY, new TypeToken<List<History_entity>>() {
            }.getType());
            if (myClassList == null) {
                System.out.println("madinati , "+" there is no data cashed here =-=-=-=-=-=-=-=-=-=-=- ");
                myClassList = new ArrayList<>();
            } else {
                // With no cached data, history_data keeps its previous list, so the old rows
                // remain.
                history_data = (ArrayList<History_entity>) myClassList;
                System.out.println("the data size "+history_data.size());
                System.out.println("the data from file is "+history_data);
            }
            adapter = new History_adapter(history_data, getActivity());
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);
        }
    }

    /**
     * Returns the cached history, or a new empty list when nothing is stored, so callers never get
     * null.
     */
    private ArrayList<History_entity> loadHistory() {
        CacheUtils.configureCache(getActivity());
        //@notice load the cached data to list
        List<History_entity> myClassList = CacheUtils.readObjectFile(CACHE_FILE_MADINATI_HISTORY, new TypeToken<List<History_entity>>() {
        }.getType());
        if (myClassList == null) {
            System.out.println("madinati , "+" there is no data cashed here =-=-=-=-=-=-=-=-=-=-=- ");
            myClassList = new ArrayList<>();
        }
        CacheUtils.configureCache(getActivity()) ;
        // The cast requires the cache to return an ArrayList; the empty list from the branch above
        // already is one.
        return (ArrayList<History_entity>) myClassList;
    }


    @Override
    public void onSuccess() {
    }
    @Override
    public void onFailure(String error) {
        // The side extra defaults to 0 when the intent lacks it. 0 picks the normal landscape
        // pop-up; any other value picks the reverse one. Both calls pass empty strings for their
        // two text arguments.
        int side=getActivity().getIntent().getIntExtra("side",0);
        if( side==0)
        {
            PopUp.uiShowError_Landscape(getActivity(), "","");

        }
         else
        {
            PopUp.uiShowError_LandscapeReverse(getActivity(), "","");
        }
    }


    /**
     * Multiplies dp by the display density. For example, 13 dp at density 1.5 gives 19.5, which
     * callers truncate to 19 px.
     */
    public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
