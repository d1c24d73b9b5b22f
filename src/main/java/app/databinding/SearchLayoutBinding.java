/*
 * Holds typed references to a search screen's views. These are a text input, a keyboard list with
 * backspace, space and language views, result, person, popular and history lists, a clear-history
 * row, and a not-found panel with a title and a description. The constructor stores the sixteen
 * views in final fields and does nothing more.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchLayoutBinding extends ViewDataBinding {

    public final @NonNull LinearLayout clearHistory;
    public final @NonNull TextView clearHistoryText;
    public final @NonNull FrameLayout frameLayout;
    public final @NonNull ImageView backspaceIcon;
    public final @NonNull RecyclerView historyList;
    /**
     * This class holds five RecyclerViews, and each one needs its own adapter and layout manager
     * from callers before it shows items.
     */
    public final @NonNull RecyclerView keyboardList;
    public final @NonNull TextView searchLang;
    public final @NonNull LinearLayout searchLayout;
    public final @NonNull LinearLayout notFoundLayout;
    public final @NonNull RecyclerView personList;
    public final @NonNull RecyclerView popularList;
    public final @NonNull RecyclerView searchRv;
    public final @NonNull ImageView spaceIcon;
    /**
     * The text shown in the search field lives in this EditText; the class itself keeps no copy of
     * the query.
     */
    public final @NonNull EditText searchInput;
    public final @NonNull TextView notFoundDescText;
    public final @NonNull TextView notFoundTitleText;
    /**
     * Arguments are stored as given, with no null checks. The parameter order matches the field
     * order, from clearHistory first to notFoundTitleText last.
     */
    public SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clearHistory
            , TextView clearHistoryText, FrameLayout frameLayout, ImageView backspaceIcon
            , RecyclerView historyList, RecyclerView keyboardList, TextView searchLang
            , LinearLayout searchLayout, LinearLayout notFoundLayout, RecyclerView personList
            , RecyclerView popularList, RecyclerView searchRv, ImageView spaceIcon, EditText searchInput
            , TextView notFoundDescText, TextView notFoundTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearHistory = clearHistory;
        this.clearHistoryText = clearHistoryText;
        this.frameLayout = frameLayout;
        this.backspaceIcon = backspaceIcon;
        this.historyList = historyList;
        this.keyboardList = keyboardList;
        this.searchLang = searchLang;
        this.searchLayout = searchLayout;
        this.notFoundLayout = notFoundLayout;
        this.personList = personList;
        this.popularList = popularList;
        this.searchRv = searchRv;
        this.spaceIcon = spaceIcon;
        this.searchInput = searchInput;
        this.notFoundDescText = notFoundDescText;
        this.notFoundTitleText = notFoundTitleText;
    }
}
