/*
 * Gives code typed access to the icon and text of one row in the history_row layout. The inflate
 * overloads build the row and pass its root to bind. bind finds both children by id, casts the
 * root to RelativeLayout and constructs the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package com.welmenia.luxnotifyme2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmenia.luxnotifyme2.R;

public final class HistoryRowBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView iconNotification;

    public final TextView textNotification;

    private HistoryRowBinding(RelativeLayout rootView, ImageView iconNotification, TextView textNotification) {
        this.rootView = rootView;
        this.iconNotification = iconNotification;
        this.textNotification = textNotification;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static HistoryRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistoryRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the row's own root is returned. Passing a parent with
        // attachToParent false gives the root layout parameters for that parent without adding it.
        View root = inflater.inflate(R.layout.history_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HistoryRowBinding bind(View rootView) {
        // Any missing view breaks out to the shared error below, reporting its id.
        int id;
        missingId: {
            // icon_notification and text_notification are the same id constants that
            // ActivityNotificationBinding looks up; the search is limited to this row's rootView.
            id = R.id.icon_notification;
            ImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
            if (iconNotification == null) {
                break missingId;
            }

            id = R.id.text_notification;
            TextView textNotification = ViewBindings.findChildViewById(rootView, id);
            if (textNotification == null) {
                break missingId;
            }

            return new HistoryRowBinding((RelativeLayout) rootView, iconNotification, textNotification);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
