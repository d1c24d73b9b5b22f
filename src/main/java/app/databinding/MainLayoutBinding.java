/*
 * Holds typed references to every view of a main screen layout. These include a toolbar from an
 * included layout, header and footer layouts, left and right panels, a list container with a
 * RecyclerView, eight icon-and-title item rows, nine separators, and several other text and image
 * views. The constructor stores each argument in a final field exactly once and does nothing else,
 * so the layout must already be inflated and its views found before construction. Nothing here
 * reads or changes the views; callers work with the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainLayoutBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Group applies visibility and elevation changes to every view it
     * references, so changing the group's visibility changes all its members together.
     */
    public final @NonNull Group badgeGroup;
    /**
     * Typed as IncludedHeaderBinding rather than as a View. It is stored as given, and nothing in
     * this class touches it.
     */
    public final @NonNull IncludedHeaderBinding toolbar;
    public final @NonNull ConstraintLayout rootLayout;
    /**
     * separator1 to separator9 are typed as plain View, so only View methods can be called on them
     * without a cast.
     */
    public final @NonNull View separator1;
    public final @NonNull View separator2;
    public final @NonNull View separator3;
    public final @NonNull View separator4;
    public final @NonNull View separator5;
    public final @NonNull View separator6;
    public final @NonNull View separator7;
    public final @NonNull View separator8;
    public final @NonNull View separator9;
    public final @NonNull ConstraintLayout headerLayout;
    public final @NonNull ConstraintLayout footerLayout;
    public final @NonNull LinearLayout listContainer;
    /**
     * A RecyclerView shows no items until it has a layout manager and an adapter, and this class
     * sets neither.
     */
    public final @NonNull RecyclerView recyclerView;
    public final @NonNull ConstraintLayout leftPanel;
    public final @NonNull ConstraintLayout rightPanel;
    public final @NonNull ImageView logoImage;
    public final @NonNull TextView titleText;
    /**
     * Items 1 to 8 each come as a layout, icon and title triple, and the constructor takes them in
     * that same order. Swapping two arguments of the same type would still compile but would wire
     * the wrong view.
     */
    public final @NonNull ConstraintLayout item1Layout;
    public final @NonNull ImageView item1Icon;
    public final @NonNull TextView item1Title;
    public final @NonNull ConstraintLayout item2Layout;
    public final @NonNull ImageView item2Icon;
    public final @NonNull TextView item2Title;
    public final @NonNull ConstraintLayout item3Layout;
    public final @NonNull ImageView item3Icon;
    public final @NonNull TextView item3Title;
    public final @NonNull ConstraintLayout item4Layout;
    public final @NonNull ImageView item4Icon;
    public final @NonNull TextView item4Title;
    public final @NonNull ConstraintLayout item5Layout;
    public final @NonNull ImageView item5Icon;
    public final @NonNull TextView item5Title;
    public final @NonNull ConstraintLayout item6Layout;
    public final @NonNull ImageView item6Icon;
    public final @NonNull TextView item6Title;
    public final @NonNull ConstraintLayout item7Layout;
    public final @NonNull ImageView item7Icon;
    public final @NonNull TextView item7Title;
    public final @NonNull ConstraintLayout item8Layout;
    public final @NonNull ImageView item8Icon;
    public final @NonNull TextView item8Title;
    public final @NonNull TextView subtitleText;
    public final @NonNull View divider;
    public final @NonNull TextView descriptionText;
    public final @NonNull TextView actionText;
    /**
     * Declared last but taken as the first view argument of the constructor. Callers must follow
     * the parameter order, not the field order.
     */
    public final @NonNull ImageView thumbnailImage;
    public MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnailImage
            , Group badgeGroup, IncludedHeaderBinding toolbar, ConstraintLayout rootLayout, View separator1
            , View separator2, View separator3, View separator4, View separator5, View separator6, View separator7
            , View separator8, View separator9, ConstraintLayout headerLayout, ConstraintLayout footerLayout
            , LinearLayout listContainer, RecyclerView recyclerView, ConstraintLayout leftPanel, ConstraintLayout rightPanel
            , ImageView logoImage, TextView titleText, ConstraintLayout item1Layout
            , ImageView item1Icon, TextView item1Title, ConstraintLayout item2Layout
            , ImageView item2Icon, TextView item2Title, ConstraintLayout item3Layout
            , ImageView item3Icon, TextView item3Title, ConstraintLayout item4Layout
            , ImageView item4Icon, TextView item4Title, ConstraintLayout item5Layout
            , ImageView item5Icon, TextView item5Title, ConstraintLayout item6Layout
            , ImageView item6Icon, TextView item6Title, ConstraintLayout item7Layout
            , ImageView item7Icon, TextView item7Title, ConstraintLayout item8Layout
            , ImageView item8Icon, TextView item8Title, TextView subtitleText, View divider
            , TextView descriptionText, TextView actionText) {
        // The base ViewDataBinding constructor must run before any field is assigned; the final
        // fields are then each written once.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.badgeGroup = badgeGroup;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.separator7 = separator7;
        this.separator8 = separator8;
        this.separator9 = separator9;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.item1Layout = item1Layout;
        this.item1Icon = item1Icon;
        this.item1Title = item1Title;
        this.item2Layout = item2Layout;
        this.item2Icon = item2Icon;
        this.item2Title = item2Title;
        this.item3Layout = item3Layout;
        this.item3Icon = item3Icon;
        this.item3Title = item3Title;
        this.item4Layout = item4Layout;
        this.item4Icon = item4Icon;
        this.item4Title = item4Title;
        this.item5Layout = item5Layout;
        this.item5Icon = item5Icon;
        this.item5Title = item5Title;
        this.item6Layout = item6Layout;
        this.item6Icon = item6Icon;
        this.item6Title = item6Title;
        this.item7Layout = item7Layout;
        this.item7Icon = item7Icon;
        this.item7Title = item7Title;
        this.item8Layout = item8Layout;
        this.item8Icon = item8Icon;
        this.item8Title = item8Title;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.descriptionText = descriptionText;
        // After this line every final field is set, and none can be reassigned for the life of the
        // object.
        this.actionText = actionText;
    }
}
