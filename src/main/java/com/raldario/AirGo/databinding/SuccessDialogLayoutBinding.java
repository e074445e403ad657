/*
 * Holds the success_dialog_layout views: a title, a message and two buttons under a RelativeLayout
 * root. inflate creates the layout, attaches it only when asked, and hands it to bind. bind looks
 * up the four children in order and wraps them in the holder. If a child is absent it stops at
 * once and throws with that child's resource name. A root of any other type fails at the final
 * cast.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;

public final class SuccessDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is a plain Button, while btDialogYes is a MaterialButton. bind casts each to its field
     * type, so changing either widget's class in the layout needs its field type changed as well.
     */
    @NonNull
    public final Button btDialogNo;

    @NonNull
    public final MaterialButton btDialogYes;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView messageTxtView;

    private SuccessDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btDialogNo,
            @NonNull MaterialButton btDialogYes, @NonNull TextView dialogTitle,
            @NonNull TextView messageTxtView) {
        this.rootView = rootView;
        this.btDialogNo = btDialogNo;
        this.btDialogYes = btDialogYes;
        this.dialogTitle = dialogTitle;
        this.messageTxtView = messageTxtView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; whether the view joins the parent is
        // decided by the flag on the next line.
        View root = inflater.inflate(R.layout.success_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuccessDialogLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by ID.
        int id;
        // Lookups run no, yes, title, then message. For example, if only message_txt_view is
        // absent, the first three succeed and id is left at that ID when control leaves the block.
        missingId: {
            id = dz.raldario.airGo.R.id.btDialogNo;
            Button btDialogNo = (Button) rootView.findViewById(id);
            if (btDialogNo == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.btDialogYes;
            MaterialButton btDialogYes = (MaterialButton) rootView.findViewById(id);
            if (btDialogYes == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.dialog_title;
            TextView dialogTitle = (TextView) rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = dz.raldario.airGo.R.id.message_txt_view;
            TextView messageTxtView = (TextView) rootView.findViewById(id);
            if (messageTxtView == null) {
                break missingId;
            }

            // The root cast comes last, after every child is found. A wrong root type therefore
            // surfaces as a ClassCastException only when all four children exist.
            return new SuccessDialogLayoutBinding((RelativeLayout) rootView, btDialogNo,
                    btDialogYes, dialogTitle, messageTxtView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
