/*
 * Shows one language's title on a pager page. newInstance stores the title and the position in the
 * fragment's arguments, and onCreateView reads the title back from them. Keeping the values in the
 * arguments bundle lets the system recreate the fragment with them through the no-argument
 * constructor.
 */
package com.cysaria.rtadubai.MainDashboard.selectLanguage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.LanguageEntity;

/** One page of the language choice: the language's own name. */
public class LanguagePageFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_POSITION = "position";

    /**
     * param1 and param2 are not read; only the language's title and the position are stored, and
     * the position is never read back in this class.
     */
    public static LanguagePageFragment newInstance(String param1, String param2, LanguageEntity language, int position) {
        LanguagePageFragment fragment = new LanguagePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, language.getLanguageTitle());
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language_page, container, false);
        TextView title = (TextView) view.findViewById(R.id.language_title);
        // getArguments is null for an instance made without newInstance, so such a fragment throws
        // here.
        title.setText(getArguments().getString(ARG_TITLE));
        return view;
    }
}
