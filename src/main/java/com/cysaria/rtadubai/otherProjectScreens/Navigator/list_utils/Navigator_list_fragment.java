/*
 * Shows a list of Navigator items inside a fragment and hands taps back to the hosting Navigator
 * activity. The three values given to the constructor or to update are kept in fields and passed
 * unchanged both to Navigator_list_adapter and to the activity's screen-switch methods, so the
 * list and the map screens it opens work from the same data. onCreateView must run before update,
 * because update needs the list view that onCreateView finds.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator_Screen;

public class Navigator_list_fragment extends Fragment {

    /**
     * Root view inflated in onCreateView; every child view below is looked up from it.
     */
    private View v;

    private  Navigator_Screen selected_screem_inner ;

    private  Object  user_data_inner ;

    private  RelativeLayout all ,switch_list_view ;

    private  String Category_if_found_inner ;

    private ListView listView;

    public Navigator_list_fragment() {
    }
    /**
     * Stores the values that onCreateView uses later; the no-argument constructor leaves them
     * null, so the list then has no adapter until update is called.
     */
    @SuppressLint("ValidFragment")
    public Navigator_list_fragment(Object user_data, Navigator_Screen selected_screem , String Category_if_found) {
        this.user_data_inner = user_data ;
        this.selected_screem_inner = selected_screem ;
        this.Category_if_found_inner = Category_if_found ;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        v= inflater.inflate(R.layout.navigator_list_view, container, false);

        all = (RelativeLayout) this.v.findViewById(R.id.all_lay) ;

        switch_list_view = (RelativeLayout) this.v.findViewById(R.id.switch_list_view);

        // The cast assumes the fragment is hosted by Navigator; under any other activity a tap
        // throws ClassCastException.
        switch_list_view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Navigator)getActivity()).Chagnge_to_map_screen(user_data_inner,selected_screem_inner ,Category_if_found_inner);
            }
        });


        listView = (ListView) this.v.findViewById(R.id.list_view);

        // Sends the tapped row index together with true to the single-map screen, e.g. tapping the
        // third row passes 2.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ((Navigator)getActivity()).Chagnge_to_single_map_screen(user_data_inner,selected_screem_inner,Category_if_found_inner, true, position);
            }
        });


        // Without both values no adapter is built and the list stays empty; a failure while
        // building the adapter is printed and leaves the list as it was.
        if(user_data_inner!=null && selected_screem_inner != null) {
           try {
                Navigator_list_adapter adapter = new Navigator_list_adapter(getActivity(), user_data_inner, selected_screem_inner , this.Category_if_found_inner);

               listView.setAdapter(adapter);
            }

           catch (Exception ex){
               ex.printStackTrace();
           }
       }






        return v;
    }


    /**
     * The stored values are replaced before the adapter is built, so later taps use them even if
     * building fails; called before onCreateView, listView is null and the resulting exception is
     * caught and printed.
     */
    public  void update(Object user_data, Navigator_Screen selected_screem , String Category_if_found)
    {
        try {
            this.user_data_inner = user_data;
            this.selected_screem_inner = selected_screem;
            this.Category_if_found_inner = Category_if_found;

            Navigator_list_adapter adapter = new Navigator_list_adapter(getActivity(), user_data, selected_screem, Category_if_found);

            listView.setAdapter(adapter);
        }
       catch (Exception ex){
           ex.printStackTrace();
        }

    }


}
