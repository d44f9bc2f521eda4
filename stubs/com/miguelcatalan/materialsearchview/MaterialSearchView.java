package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for MaterialSearchView (com.miguelcatalan:materialsearchview), not the real library,
 * which is not served here. It is a working search bar over the toolbar: a FrameLayout holding
 * one EditText, hidden until showSearch. Typing reports onQueryTextChange, the IME search action
 * reports onQueryTextSubmit (and closes the bar when the listener does not handle it), and the
 * menu item given to setMenuItem opens the bar. It has no suggestions list, voice search or
 * reveal animation.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText searchSrcTextView;
    private boolean searchOpen;
    private OnQueryTextListener onQueryChangeListener;
    private SearchViewListener searchViewListener;
    // Set while the text is changed from code, so the change is not reported as typing.
    private boolean clearingFocus;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        searchSrcTextView = new EditText(context);
        searchSrcTextView.setSingleLine(true);
        searchSrcTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchSrcTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!clearingFocus && onQueryChangeListener != null) {
                    onQueryChangeListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchSrcTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSubmitQuery();
                return true;
            }
        });
        setVisibility(View.GONE);
    }

    private void onSubmitQuery() {
        CharSequence submittedText = searchSrcTextView.getText();
        if (submittedText != null && submittedText.toString().trim().length() > 0) {
            // As in the library, a submit the listener does not consume closes the bar.
            if (onQueryChangeListener == null || !onQueryChangeListener.onQueryTextSubmit(submittedText.toString())) {
                closeSearch();
                setQueryText(null);
            }
        }
    }

    private void setQueryText(CharSequence query) {
        clearingFocus = true;
        searchSrcTextView.setText(query);
        clearingFocus = false;
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void showSearch() {
        showSearch(true);
    }

    /**
     * There is no reveal animation here, so animate only exists to keep the library's calls.
     */
    public void showSearch(boolean animate) {
        if (searchOpen) {
            return;
        }
        setQueryText(null);
        searchSrcTextView.requestFocus();
        setVisibility(View.VISIBLE);
        searchOpen = true;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        if (!searchOpen) {
            return;
        }
        setQueryText(null);
        searchSrcTextView.clearFocus();
        setVisibility(View.GONE);
        searchOpen = false;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    /**
     * Puts query into the bar, reporting it as typed, and submits it when submit is true.
     */
    public void setQuery(CharSequence query, boolean submit) {
        searchSrcTextView.setText(query);
        if (query != null) {
            searchSrcTextView.setSelection(searchSrcTextView.length());
        }
        if (submit && query != null && query.length() > 0) {
            onSubmitQuery();
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryChangeListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /**
     * The toolbar's search item opens the bar when clicked.
     */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }
}
