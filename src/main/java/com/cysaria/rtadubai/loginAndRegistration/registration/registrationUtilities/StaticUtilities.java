package com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers shared by the registration, log-in and password screens: form checks, the OTP countdown text,
 * highlighted spans, and keyboard/scroll handling of the forms.
 */
public class StaticUtilities {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
    private static final Pattern ENGLISH = Pattern.compile("^[A-Za-z0-9 ._'\\-]+$");
    private static final Pattern ENGLISH_USERNAME = Pattern.compile("^[A-Za-z0-9._\\-@]+$");

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** Text written in English: Latin letters, digits, spaces and . _ ' - only. */
    public static boolean validateText_english(String text) {
        return text != null && ENGLISH.matcher(text).matches();
    }

    /** A user name in English: Latin letters, digits and . _ - @, without spaces. */
    public static boolean validateText_english_username(String text) {
        return text != null && ENGLISH_USERNAME.matcher(text).matches();
    }

    /** True when the text holds a character that is neither a letter, a digit nor a space. */
    public static boolean isContainSpecialCharacter(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) return true;
        }
        return false;
    }

    public static boolean isContainLowercaseLetter(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLowerCase(text.charAt(i))) return true;
        }
        return false;
    }

    /** The OTP's remaining time (seconds, as the IAM service sends it and the OTP countdown counts it) as mm:ss in the app's language. */
    public static String clockFormat(Context context, float remainingSeconds) {
        long total = Math.max(0L, (long) remainingSeconds);
        Locale locale = context.getResources().getConfiguration().locale;
        return String.format(locale, "%02d:%02d", total / 60, total % 60);
    }

    /** Parses a date of the given pattern; null when the text does not match it. */
    public static Date convertStringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The whole text (keeping the marks it already has) with the first occurrence of part marked: in the bold font when bold is set, in
     * colour (a "#rrggbb" value) when colored is set.
     */
    public static Spannable spannableString(Context context, CharSequence all, String part, boolean bold, boolean colored, String color) {
        Spannable span = new SpannableString(all);
        int start = part == null ? -1 : all.toString().indexOf(part);
        if (start < 0) return span;
        int end = start + part.length();
        if (bold) {
            span.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(context, "metabold")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (colored && color != null) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Scrolls the form so that the given view (a field's title) comes to the top. */
    public static void focusOnView(final ScrollView scroller, final View view) {
        scroller.post(new Runnable() {
            @Override
            public void run() {
                scroller.scrollTo(0, view.getTop());
            }
        });
    }

    /** Scrolls to the field's title and gives the field the focus. */
    public static void focusOnView(final ScrollView scroller, final View title, final View field) {
        focusOnView(scroller, title);
        field.requestFocus();
    }

    /** A touch on any view of the tree that is not a text field hides the soft keyboard. */
    public static void setupUI(View view, final Activity activity) {
        if (view == null) return;
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(group.getChildAt(i), activity);
            }
        }
    }

    private static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
