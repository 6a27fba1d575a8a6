// Small working replacement for MaterialSearchBar (not served on Maven Central): a bar holding one
// text field; the keyboard's search action confirms what was typed.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialSearchBar extends FrameLayout {
    private final EditText searchEdit;
    private OnSearchActionListener onSearchActionListener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine();
        searchEdit.setTextColor(Color.BLACK);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only onSearchConfirmed is ever called in this stub; the library's own bar also reports
        // opening and closing through onSearchStateChanged and its buttons through
        // onButtonClicked.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH || onSearchActionListener == null) {
                    return false;
                }
                onSearchActionListener.onSearchConfirmed(getText());
                return true;
            }
        });
        addView(searchEdit);
    }

    public void setHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public void setTextHintColor(int color) {
        searchEdit.setHintTextColor(color);
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    public void setOnSearchActionListener(OnSearchActionListener onSearchActionListener) {
        this.onSearchActionListener = onSearchActionListener;
    }

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}
