// Stand-in for CottaCush CurrencyEditText (com.cottacush.android.currencyedittext), which no
// registry serves: an EditText for an amount whose getNumericValue() gives the number typed.
// Commas and spaces are grouping separators and are ignored; a point is the decimal point,
// unless there are several points, which are then grouping separators too. So a value put
// back with setText (e.g. "15000.0") reads back the same.
package com.cottacush.android.currencyedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CurrencyEditText extends AppCompatEditText {
    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number typed, or 0 when nothing (or no number) is typed. */
    public double getNumericValue() {
        String text = getText() == null ? "" : getText().toString().replaceAll("[^0-9.\\-]", "");
        if (text.indexOf('.') != text.lastIndexOf('.')) {
            text = text.replace(".", "");
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
