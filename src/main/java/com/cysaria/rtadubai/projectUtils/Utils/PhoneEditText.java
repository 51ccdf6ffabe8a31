package com.cysaria.rtadubai.projectUtils.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A numeric EditText that groups what the user types with dashes as an Emirates ID is written (784-1234-1234567-1):
 * 15 digits at most. Callers remove the dashes before use.
 */
public class PhoneEditText extends EditText {
    private static final int[] GROUPS = {3, 4, 7, 1};
    private boolean formatting;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                formatting = true;
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
                formatting = false;
            }
        });
    }

    static String format(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        StringBuilder out = new StringBuilder();
        int index = 0;
        for (int g = 0; g < GROUPS.length && index < digits.length(); g++) {
            if (g > 0) out.append('-');
            int end = Math.min(digits.length(), index + GROUPS[g]);
            out.append(digits, index, end);
            index = end;
        }
        return out.toString();
    }
}
