/*
 * Formats a bank card number while it is typed, keeping only digits and grouping them four to a
 * block with spaces. afterTextChanged counts the digits before the cursor, rebuilds the text,
 * replaces the whole field and puts the cursor back after the same digit. A flag stops the replace
 * from reformatting itself.
 */
package com.zalmedor.yangyu.app.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入: 每 4 位数字用空格隔开, 光标留在原来那位数字后面
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    /**
     * Private, so bind() is the only way in; that keeps the watcher tied to the same EditText
     * whose selection it reads.
     */
    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.replace() below fires afterTextChanged again on this watcher; the flag makes that
        // nested call return at once.
        if (formatting) {
            return;
        }
        String text = s.toString();
        // 光标前有几位数字
        int cursor = editText.getSelectionEnd();
        // A negative selection means there is no cursor, so every digit counts as being before it.
        if (cursor < 0) {
            cursor = text.length();
        }
        int digitsBefore = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
                if (i < cursor) {
                    digitsBefore++;
                }
            }
        }
        StringBuilder formatted = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
            // For example, typing 9 after the 4 in "1234 5678" gives "12349 5678" with the cursor
            // at 5, so digitsBefore is 5. The rebuilt text is "1234 9567 8", and the cursor lands
            // at 6, right after the 9. If digitsBefore is 0, the cursor stays at 0.
            if (i + 1 == digitsBefore) {
                newCursor = formatted.length();
            }
        }
        // Returning when nothing changed avoids a needless replace, for example after typing a
        // digit at the end of an incomplete block.
        if (formatted.toString().equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        editText.setSelection(Math.min(newCursor, s.length()));
    }
}
