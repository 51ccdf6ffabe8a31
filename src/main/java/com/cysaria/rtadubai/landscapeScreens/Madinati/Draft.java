/*
 * Lists saved Madinati report drafts read from the CacheUtils file under CACHE_FILE_MADINATI, and
 * lets the user delete, edit or submit each one by tapping a row or swiping it open. onCreate
 * binds the change_page callback from the parent activity. onCreateView reads the cache into
 * draft_data, hands that same list to Draft_adapter, and wires the swipe menu and the listeners.
 * Edit, tap and submit set the static NewReport.draft and draftIndex before calling
 * change_page.on_change_order, and clear the flag if that call throws. Delete removes the row by
 * position from both draft_data and the cached list, so the two must keep the same order.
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
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

import java.util.ArrayList;
import java.util.List;

public class Draft extends Fragment {
    /**
     * Set only in onCreateView; update_data uses it, so it needs that method to have run first.
     */
    SwipeMenuListView listview;
    /**
     * draft_data is the very list the adapter holds, not a copy, so removing from it and calling
     * notifyDataSetChanged is enough to update the rows.
     */
    public Draft_adapter adapter;    ArrayList<Draft_entity> draft_data;
    /**
     * Callback that opens the report page for a draft; it stays null when no change_page parent
     * was found, and the listeners then fail inside their try blocks.
     */
    private change_page change_page = null;
    Activity parent;
    // @notice madinati draft items cache key
    public static final String CACHE_FILE_MADINATI = "cash_file_madinati";
    /**
     * change_page is cast from parent in onCreate. With the no-argument constructor, parent is
     * taken from the hosting activity in onCreate when that activity implements change_page.
     */
    @SuppressLint("ValidFragment")
    public Draft(Activity parent) {
        this.parent = parent;
    }

    public Draft() {
    }
    /**
     * Both parameters are ignored and parent is left null until onCreate takes the hosting
     * activity; a host that does not implement change_page (Madinati) leaves it null.
     */
    public static Draft newInstance(String param1, String param2) {
        return new Draft();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting to change_page requires the hosting activity to implement it. A null parent
        // is replaced by the hosting activity when it implements change_page.
        if (parent == null && getActivity() instanceof change_page) {
            parent = getActivity();
        }
        change_page = (change_page) parent;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_draft, container, false);
        System.out.println("on create view ");
        listview =(SwipeMenuListView)v. findViewById(R.id.draft_listView);
        // Starts empty so the adapter always gets a list, even when nothing is cached.
        draft_data=new ArrayList<>();
        //// here we should load the cached drafts
        CacheUtils.configureCache(getActivity());
        //@notice load the cached data to list
        List<Draft_entity> myClassList = CacheUtils.readObjectFile(CACHE_FILE_MADINATI, new TypeToken<List<Draft_entity>>() {
        }.getType());
        // readObjectFile yields null when nothing is stored under the key. The empty list made in
        // that branch is not kept, so draft_data stays the empty list from above.
        if (myClassList == null) {
            System.out.println("madinati , "+" there is no data cashed here =-=-=-=-=-=-=-=-=-=-=- ");
            myClassList = new ArrayList<>();
        }
        else{
            // The cast requires the cache to return an ArrayList. From here on draft_data is that
            // same list object.
            draft_data = ( ArrayList<Draft_entity>) myClassList;
            System.out.println("the data size "+draft_data.size());
            System.out.println("the data from file is "+draft_data);
        }
        // The adapter gets draft_data itself, which keeps the list and the rows in step.
        adapter=new Draft_adapter(draft_data,getActivity());
        listview.setAdapter(adapter);
        // Builds three buttons for every row, in the order delete, edit, submit. onMenuItemClick
        // depends on that order through its index 0, 1 and 2.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                // set item background    width
                openItem.setBackground(new ColorDrawable(Color.parseColor("#666666")));
                // 69 dp becomes pixels through pxFromDp: at density 2.0 that is 138 px. The title
                // is English for the en, ru and hi locales and Arabic for any other. The first
                // locale check reads through the activity's application context, the other two
                // through RTA.getContext().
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
                // The (int) cast truncates. For example, 15.5 dp at density 1.5 is 23.25, which
                // becomes 23 px.
                openItem.setIcon_width((int)pxFromDp(getActivity(),13));
                openItem.setIcon_height((int)pxFromDp(getActivity(),15.5f));

                openItem.setFont("metanormal");
                // set item icon
                openItem.setIcon(R.drawable.draft_delete);
                openItem.setTitleSize(10);
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);


                // create "edit" item
                SwipeMenuItem editItem = new SwipeMenuItem(getActivity());
                // set item background    width
                editItem.setBackground(new ColorDrawable(Color.parseColor("#666666")));
                editItem
                        .setWidth((int)pxFromDp(getActivity(),69));
                // set item title
                if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                {
                    editItem.setTitle("Edit");
                }
                else {
                    editItem.setTitle("تعديل");

                }
                editItem.setIcon_width((int)pxFromDp(getActivity(),16.5f));
                editItem.setIcon_height((int)pxFromDp(getActivity(),15.5f));

                editItem.setFont("metanormal");
                // set item icon
                editItem.setIcon(R.drawable.draft_edit);
                editItem.setTitleSize(10);
                editItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(editItem);
                // create "submit" item
                SwipeMenuItem submitItem = new SwipeMenuItem(getActivity());
                // set item background    width
                submitItem.setBackground(new ColorDrawable(Color.parseColor("#ee0000")));
                // Same width as the other two buttons. Only submit has the red background set just
                // above.
                submitItem
                        .setWidth((int)pxFromDp(getActivity(),69));
                // set item title
                if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                        || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                {
                    submitItem.setTitle("submit");
                }
                else {
                    submitItem.setTitle("أرسل");

                }
                submitItem.setIcon_width((int)pxFromDp(getActivity(),16f));
                submitItem.setIcon_height((int)pxFromDp(getActivity(),15.5f));

                submitItem.setFont("metanormal");
                // set item icon
                submitItem.setIcon(R.drawable.draft_submit);
                submitItem.setTitleSize(10);
                submitItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(submitItem);
            }
        };

        listview.setMenuCreator(creator);


        // Tapping a row does the same as the edit button: it opens the draft at that position.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                System.out.println("the item clicked is "+position);

                System.out.println("the objetc is "+draft_data.get(position));
                // Both statics are set before on_change_order so they are already in place while
                // that call runs. The catch below resets draft, so a failed page change does not
                // leave the draft flag on.
                NewReport.draft=true; NewReport.draftIndex=(position);
                try {
                    // The catch also covers the NullPointerException raised when change_page is
                    // null; the error is logged and the draft flag cleared.
                    change_page.on_change_order(0,draft_data.get(position));
                }
                catch (Exception e)
                {
                    NewReport.draft=false;
                    e.printStackTrace();
                }
            }
        });
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index is the button's place in the menu built by the creator: 0 delete, 1 edit,
                // 2 submit.
                switch (index) {
                    case 0:
                        // delete
                        draft_data.remove(position);
                        // Removes the same position from the cached list. This hits the right
                        // entry only while draft_data and the cache keep the same order.
                        remove_data(position);
                        adapter.notifyDataSetChanged() ;

                        break;
                    case 1:
                        // edit
                        NewReport.draft=true;
                        NewReport.draftIndex=(position);
                        try {

                            change_page.on_change_order(0,draft_data.get(position));
                        }
                        catch (Exception e)
                        {
                            NewReport.draft=false;
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // submit
                        NewReport.draft=true;
                        NewReport.draftIndex=(position);
                        try {
                            // Differs from edit only in the extra true argument to
                            // on_change_order.
                            change_page.on_change_order(0,draft_data.get(position), true);
                        }
                        catch (Exception e)
                        {
                            NewReport.draft=false;
                            e.printStackTrace();
                        }
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        return v;
    }
    /**
     * Reads the cached draft list, removes the entry at position and writes the list back.
     * position must be a valid index into the cached list.
     */
    public void remove_data(int position)
    {
        // remove madinati draft items from cache
        //// here we should load the cached drafts
        CacheUtils.configureCache(getActivity());
        //@notice load the cached data to list
        List<Draft_entity> myClassList = CacheUtils.readObjectFile(CACHE_FILE_MADINATI, new TypeToken<List<Draft_entity>>() {
        }.getType());
        // With nothing cached, an empty list is written, so the file exists afterwards.
        if (myClassList == null) {
            myClassList = new ArrayList<>();
        }
        else {
            myClassList.remove(position);
        }  CacheUtils.writeObjectFile(CACHE_FILE_MADINATI, myClassList);
        CacheUtils.configureCache(getActivity());
    }
    /**
     * Rereads the drafts from the cache and rebuilds the adapter after the drafts change outside
     * this list. It does nothing while the fragment has no activity.
     */
    public void update_data()
    {
        // update madinati draft items list from cache
        if(getActivity()!=null) {
            System.out.println("madinati , "+"update_data ");
            //// here we should load the cached drafts
            CacheUtils.configureCache(getActivity());
            //@notice load the cached data to list
            List<Draft_entity> myClassList = CacheUtils.readObjectFile(CACHE_FILE_MADINATI, new TypeToken<List<Draft_entity>>() {
            }.getType());
            if (myClassList == null) {
                System.out.println("madinati , "+" there is no data cashed here =-=-=-=-=-=-=-=-=-=-=- ");
                myClassList = new ArrayList<>();
            } else {
                // With no cached data, draft_data keeps its previous contents, so the old rows
                // stay on screen.
                draft_data = (ArrayList<Draft_entity>) myClassList;
                System.out.println("the data size "+draft_data.size());
                System.out.println("the data from file is "+draft_data);
            }
            // The new adapter holds the new draft_data, which the swipe and tap listeners also
            // read through the field.
            adapter = new Draft_adapter(draft_data, getActivity());
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);
        }
    }


    /**
     * Multiplies dp by the display density. For example, 69 dp at density 3.0 gives 207 px.
     */
    public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
