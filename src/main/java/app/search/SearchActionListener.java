/*
 * One click listener class serves several search buttons, and the action number given at
 * construction picks what a click does. A click either posts a SearchType to the fragment view
 * model's searchMode, clears the query, or hands off to the main activity.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.R;

import app.di.SwitchLambda;
import app.ui2.ActivityHelpersKt;

public final class SearchActionListener implements View.OnClickListener {
    public final int action;
    public final SearchFragment fragment;

    public SearchActionListener(SearchFragment searchFragment, int i) {
        this.action = i;
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        SearchFragment searchFragment = this.fragment;
        switch (i) {
            case 0:
                searchFragment.getViewModel().searchMode.postValue(SearchType.ALL);
                return;
            case 1:
                // Clears the query text without submitting it. If the inner search_src_text field
                // is found, its text size is set to 12 scaled pixels.
                searchFragment.getBinding().searchView.setQuery("", false);
                TextView textView = (TextView) searchFragment.getBinding().searchView.findViewById(R.id.search_src_text);
                if (textView != null) {
                    textView.setTextSize(12.0f);
                    return;
                }
                return;
            case 2:
                searchFragment.getViewModel().searchMode.postValue(SearchType.VOD);
                return;
            case 3:
                searchFragment.getViewModel().searchMode.postValue(SearchType.VIDEOPROGRAM);
                return;
            case 4:
                searchFragment.getViewModel().searchMode.postValue(SearchType.AUDIO);
                return;
            case 5:
                searchFragment.getViewModel().searchMode.postValue(SearchType.RADIO);
                return;
            // Any action outside 0 to 5, such as 6 or -1, lands here and calls withMainActivity
            // with a SwitchLambda(1).
            default:
                ActivityHelpersKt.withMainActivity(searchFragment, new SwitchLambda(1));
                return;
        }
    }
}
