/*
 * Gives code typed access to the two views of the activity_popup layout, the alarm message text
 * and the dismiss button. The inflate overloads build that layout and pass its root to bind. bind
 * finds both children by id, casts the root to RelativeLayout and constructs the binding, or
 * throws a NullPointerException naming the first missing id.
 */
package com.welmenia.luxnotifyme2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmenia.luxnotifyme2.R;

public final class ActivityPopupBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView alarmMessage;

    public final Button dismissButton;

    private ActivityPopupBinding(RelativeLayout rootView, TextView alarmMessage, Button dismissButton) {
        this.rootView = rootView;
        this.alarmMessage = alarmMessage;
        this.dismissButton = dismissButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the new root is returned. With attachToParent true the root is added to
     * parent afterwards, so parent must then be non-null.
     */
    public static ActivityPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPopupBinding bind(View rootView) {
        // Any missing view breaks out to the shared error below, reporting its id.
        int id;
        missingId: {
            id = R.id.alarm_message;
            TextView alarmMessage = ViewBindings.findChildViewById(rootView, id);
            if (alarmMessage == null) {
                break missingId;
            }

            id = R.id.dismiss_button;
            Button dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            // Both lookups succeeded, so neither field of the result is null.
            return new ActivityPopupBinding((RelativeLayout) rootView, alarmMessage, dismissButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
