/*
 * Gives code typed, non-null access to the eight views of the activity_notification layout: three
 * buttons, an icon, two texts, the title and the toolbar. The inflate overloads build the tree and
 * pass its root to bind. bind resolves the children by id in field order, casts the root to
 * RelativeLayout and constructs the binding. Any absent child instead raises a
 * NullPointerException carrying that child's resource name.
 */
package com.welmenia.luxnotifyme2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmenia.luxnotifyme2.R;

public final class ActivityNotificationBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the exact view given to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final Button btnIgnore;

    public final Button btnIgnoreall;

    public final Button btnQuitieren;

    public final ImageView iconNotification;

    public final TextView textNotification;

    public final TextView title;

    public final Toolbar toolbar;

    public final TextView txtTime;

    /**
     * Only bind calls this, after checking each view it looked up for null.
     */
    private ActivityNotificationBinding(RelativeLayout rootView, Button btnIgnore, Button btnIgnoreall,
            Button btnQuitieren, ImageView iconNotification, TextView textNotification, TextView title, Toolbar toolbar,
            TextView txtTime) {
        this.rootView = rootView;
        this.btnIgnore = btnIgnore;
        this.btnIgnoreall = btnIgnoreall;
        this.btnQuitieren = btnQuitieren;
        this.iconNotification = iconNotification;
        this.textNotification = textNotification;
        this.title = title;
        this.toolbar = toolbar;
        this.txtTime = txtTime;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached, so the call returns the new root itself and parent only
        // supplies layout parameters. The root is added to parent by hand when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNotificationBinding bind(View rootView) {
        // Any missing view breaks out to the shared error below, reporting its id.
        int id;
        missingId: {
            // The ids title, toolbar, icon_notification and text_notification are the same
            // constants used by other bindings. The lookup is scoped to rootView, so each layout's
            // own view is found.
            id = R.id.btn_ignore;
            Button btnIgnore = ViewBindings.findChildViewById(rootView, id);
            if (btnIgnore == null) {
                break missingId;
            }

            id = R.id.btn_ignoreall;
            Button btnIgnoreall = ViewBindings.findChildViewById(rootView, id);
            if (btnIgnoreall == null) {
                break missingId;
            }

            id = R.id.btn_quitieren;
            Button btnQuitieren = ViewBindings.findChildViewById(rootView, id);
            if (btnQuitieren == null) {
                break missingId;
            }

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

            id = R.id.txt_time;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned a view; a root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new ActivityNotificationBinding((RelativeLayout) rootView, btnIgnore, btnIgnoreall, btnQuitieren,
                    iconNotification, textNotification, title, toolbar, txtTime);
        }
        // Example: if btn_quitieren is absent, id still holds R.id.btn_quitieren and the message
        // ends in id/btn_quitieren.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
