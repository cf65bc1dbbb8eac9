/*
 * Gives code typed, non-null access to the views of the activity_history layout. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up the
 * seven required children by id in field order, casts the root to RelativeLayout and hands
 * everything to the private constructor. A missing child ends in a NullPointerException naming its
 * id, so no half-filled binding is ever returned. Callers then use the public fields and getRoot.
 */
package com.welmenia.luxnotifyme2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmenia.luxnotifyme2.R;

public final class ActivityHistoryBinding implements ViewBinding {
    /**
     * Root of the tree, typed as the layout's top-level class. bind casts the passed view to it,
     * so a root of another class fails with ClassCastException before construction.
     */
    private final RelativeLayout rootView;

    public final Button btnMainMenu;

    public final ImageView iconNotificationSelected;

    public final ListView listViewHistory;

    public final TextView textDescription;

    public final TextView title;

    public final Toolbar toolbar;

    public final RelativeLayout whitespace;

    /**
     * Private, so instances come only from bind, which passes each view only after a non-null
     * check; every public field is therefore non-null.
     */
    private ActivityHistoryBinding(RelativeLayout rootView, Button btnMainMenu, ImageView iconNotificationSelected,
            ListView listViewHistory, TextView textDescription, TextView title, Toolbar toolbar,
            RelativeLayout whitespace) {
        this.rootView = rootView;
        this.btnMainMenu = btnMainMenu;
        this.iconNotificationSelected = iconNotificationSelected;
        this.listViewHistory = listViewHistory;
        this.textDescription = textDescription;
        this.title = title;
        this.toolbar = toolbar;
        this.whitespace = whitespace;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build the root's layout parameters from,
     * and the root is left unattached.
     */
    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false makes the inflater return the new root rather than the parent,
     * which is the view bind needs; attaching is then done by hand. When attachToParent is true,
     * parent must be non-null or addView throws.
     */
    public static ActivityHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHistoryBinding bind(View rootView) {
        // Any missing view breaks out to the shared error below, reporting its id.
        int id;
        missingId: {
            id = R.id.btn_main_menu;
            Button btnMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMainMenu == null) {
                break missingId;
            }

            id = R.id.icon_notification_selected;
            ImageView iconNotificationSelected = ViewBindings.findChildViewById(rootView, id);
            if (iconNotificationSelected == null) {
                break missingId;
            }

            id = R.id.list_view_history;
            ListView listViewHistory = ViewBindings.findChildViewById(rootView, id);
            if (listViewHistory == null) {
                break missingId;
            }

            id = R.id.text_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.whitespace;
            RelativeLayout whitespace = ViewBindings.findChildViewById(rootView, id);
            if (whitespace == null) {
                break missingId;
            }

            return new ActivityHistoryBinding((RelativeLayout) rootView, btnMainMenu, iconNotificationSelected,
                    listViewHistory, textDescription, title, toolbar, whitespace);
        }
        // id holds the constant of the first lookup that failed. getResourceName turns it into a
        // package:type/entry name, so a missing toolbar gives a message ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
