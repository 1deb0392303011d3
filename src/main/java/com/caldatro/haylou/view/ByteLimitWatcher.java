package com.caldatro.haylou.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;

/**
 * Keeps an EditText's text within a number of UTF-8 bytes (a device name the watch stores in a
 * fixed byte field). Longer input is cut back to the last whole character that fits. The cut is
 * made in onTextChanged, so a subclass may override afterTextChanged freely.
 */
public class ByteLimitWatcher implements TextWatcher {
    private final EditText mEditText;
    private final int mMaxBytes;

    public ByteLimitWatcher(EditText editText, int maxBytes) {
        mEditText = editText;
        mMaxBytes = maxBytes;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (text.getBytes(StandardCharsets.UTF_8).length <= mMaxBytes) {
            return;
        }
        int end = 0;
        int bytes = 0;
        while (end < text.length()) {
            int cp = text.codePointAt(end);
            int len = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8).length;
            if (bytes + len > mMaxBytes) {
                break;
            }
            bytes += len;
            end += Character.charCount(cp);
        }
        mEditText.setText(text.substring(0, end));
        mEditText.setSelection(end);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
