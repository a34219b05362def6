package com.m1248.android.vendor.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The password field of the pay keyboard: an EditText that the keyboard's delete key can shorten.
 */
public class PayEditText extends EditText {

    public PayEditText(Context context) {
        super(context);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Deletes the character before the cursor; with no cursor, the last character.
     */
    public void delete() {
        Editable editable = getEditableText();
        int index = getSelectionStart();
        if (index < 0) {
            index = editable.length();
        }
        if (index > 0) {
            editable.delete(index - 1, index);
        }
    }
}
