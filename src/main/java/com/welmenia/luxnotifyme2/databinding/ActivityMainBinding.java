/*
 * Gives code typed, non-null access to the nine views of the activity_main layout, including the
 * two text inputs txtUser and txtPw and the three buttons. The inflate overloads build the tree
 * from that layout and pass its root to bind. bind finds each child by id and stops at the first
 * one that is absent. Otherwise it casts the root to CoordinatorLayout and builds the instance
 * through the private constructor. Callers read views from the public fields and the root from
 * getRoot.
 */
package com.welmenia.luxnotifyme2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmenia.luxnotifyme2.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type is narrowed to
     * CoordinatorLayout so callers need no cast.
     */
    private final CoordinatorLayout rootView;

    public final Button btnAbmelden;

    public final Button btnAbonnieren;

    public final Button btnHistory;

    public final ImageView imageView;

    public final TextView title;

    public final Toolbar toolbar;

    public final EditText txtPw;

    public final TextView txtStatus;

    public final EditText txtUser;

    /**
     * Called only from bind after all nine views were found, so none of the public fields can be
     * null.
     */
    private ActivityMainBinding(CoordinatorLayout rootView, Button btnAbmelden, Button btnAbonnieren,
            Button btnHistory, ImageView imageView, TextView title, Toolbar toolbar, EditText txtPw, TextView txtStatus,
            EditText txtUser) {
        this.rootView = rootView;
        this.btnAbmelden = btnAbmelden;
        this.btnAbonnieren = btnAbonnieren;
        this.btnHistory = btnHistory;
        this.imageView = imageView;
        this.title = title;
        this.toolbar = toolbar;
        this.txtPw = txtPw;
        this.txtStatus = txtStatus;
        this.txtUser = txtUser;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and its layout parameters from the
        // XML are not resolved against any container.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so inflate returns the layout's own root, not parent;
        // parent is still passed so the root gets layout parameters that fit it. parent may be
        // null only while attachToParent is false.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Any missing view breaks out to the shared error below, reporting its id.
        int id;
        missingId: {
            // Lookups run in the same order as the fields, so when several views are absent the
            // error names the first in that order, for example btn_abmelden before btn_abonnieren.
            id = R.id.btn_abmelden;
            Button btnAbmelden = ViewBindings.findChildViewById(rootView, id);
            if (btnAbmelden == null) {
                break missingId;
            }

            id = R.id.btn_abonnieren;
            Button btnAbonnieren = ViewBindings.findChildViewById(rootView, id);
            if (btnAbonnieren == null) {
                break missingId;
            }

            id = R.id.btn_history;
            Button btnHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnHistory == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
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

            id = R.id.txt_pw;
            EditText txtPw = ViewBindings.findChildViewById(rootView, id);
            if (txtPw == null) {
                break missingId;
            }

            id = R.id.txt_status;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txt_user;
            EditText txtUser = ViewBindings.findChildViewById(rootView, id);
            if (txtUser == null) {
                break missingId;
            }

            return new ActivityMainBinding((CoordinatorLayout) rootView, btnAbmelden, btnAbonnieren, btnHistory, imageView, title, toolbar, txtPw, txtStatus, txtUser);
        }
        // Here id is the constant that was being looked up at the break. getResourceName turns an
        // id such as txt_pw into a full name ending in id/txt_pw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
