package com.cysaria.rtadubai.MainDashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.MainDashboard.selectLanguage.SelectLanguagePagerAdapter;
import com.cysaria.rtadubai.backend.Entity.LanguageEntity;
import com.cysaria.rtadubai.rightMenu.infoMenu.Walkthrough;

import java.util.ArrayList;

/**
 * The first run's language choice (Splash opens it while "isFirstRun" is unset): one page a
 * language; Continue saves the shown language, marks the first run done and opens the walkthrough,
 * which ends on the dashboard.
 */
public class Language extends FragmentActivity {
    static final String[] CODES = {"en", "ar", "hi"};
    static final String[] TITLES = {"English", "العربية", "हिन्दी"};

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ArrayList<LanguageEntity> languages = new ArrayList<>();
        for (int i = 0; i < CODES.length; i++) {
            languages.add(new LanguageEntity(TITLES[i], i));
        }
        pager = (ViewPager) findViewById(R.id.language_pager);
        pager.setAdapter(new SelectLanguagePagerAdapter(getSupportFragmentManager(), languages));
        String saved = RTA.getSharePrefrenceLocale(this);
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equalsIgnoreCase(saved)) {
                pager.setCurrentItem(i);
            }
        }
        TextView continueButton = (TextView) findViewById(R.id.language_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(pager.getCurrentItem());
            }
        });
    }

    /** Saves the language at the position, marks the first run done and opens the walkthrough. */
    void choose(int position) {
        String code = CODES[position];
        RTA.setSharePrefrenceLocale(getApplicationContext(), code);
        RTA.setLocale(getApplicationContext(), code);
        getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
        Intent intent = new Intent(this, Walkthrough.class);
        intent.putExtra("first", true);
        startActivity(intent);
        finish();
    }
}
