/*
 * Binds a confirmation dialog layout with a title, a message, and yes and no buttons under a
 * RelativeLayout root. inflate builds the tree, and bind resolves the four children in order,
 * throwing with the resource name of the first one it cannot find. Callers then reach the views
 * through the final fields.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;

public final class AreYouSureDialogLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final MaterialButton btDialogNo;

    public final MaterialButton btDialogYes;

    public final TextView dialogTitle;

    public final TextView messageTxtView;

    /**
     * Only bind calls this constructor, and only after every lookup succeeded, so all four child
     * fields are non-null.
     */
    private AreYouSureDialogLayoutBinding(RelativeLayout rootView, MaterialButton btDialogNo,
                                           MaterialButton btDialogYes, TextView dialogTitle, TextView messageTxtView) {
        this.rootView = rootView;
        this.btDialogNo = btDialogNo;
        this.btDialogYes = btDialogYes;
        this.dialogTitle = dialogTitle;
        this.messageTxtView = messageTxtView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AreYouSureDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AreYouSureDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent is used here only to compute layout parameters; the optional attach follows
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.are_you_sure_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AreYouSureDialogLayoutBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the ID just searched. For
        // example, if dialog_title is absent, the message names id/dialog_title and the message
        // view is never looked up.
        missingId: {
            id = dz.raldario.airGo.R.id.btDialogNo;
            MaterialButton btDialogNo = rootView.findViewById(id);
            if (btDialogNo == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.btDialogYes;
            MaterialButton btDialogYes = rootView.findViewById(id);
            if (btDialogYes == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.dialog_title;
            TextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.message_txt_view;
            TextView messageTxtView = rootView.findViewById(id);
            if (messageTxtView == null) {
                break missingId;
            }

            // The root is cast only now, after all lookups, so a missing child is reported before
            // a root of the wrong type would raise ClassCastException.
            return new AreYouSureDialogLayoutBinding((RelativeLayout) rootView, btDialogNo,
                    btDialogYes, dialogTitle, messageTxtView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
