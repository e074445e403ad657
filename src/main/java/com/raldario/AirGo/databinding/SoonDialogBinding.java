/*
 * Wraps the soon_dialog layout so callers reach its yes button, title and progress bar through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind. bind finds each
 * child by ID under the given root and casts it to its field type. It then either builds the
 * holder or throws a NullPointerException naming the first child it could not find. The root must
 * itself be a RelativeLayout, because bind casts it without a type check.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.raldario.AirGo.R;

public final class SoonDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btDialogYes;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final ProgressBar progressBarDialog;

    /**
     * Holds the very same object as the private root, so this field and getRoot are
     * interchangeable.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    private SoonDialogBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btDialogYes,
            @NonNull TextView dialogTitle, @NonNull ProgressBar progressBarDialog,
            @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.btDialogYes = btDialogYes;
        this.dialogTitle = dialogTitle;
        this.progressBarDialog = progressBarDialog;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_* attributes have no container to build params
        // from and are dropped, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoonDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
        // attachment then follows only the caller's flag. Passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.soon_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoonDialogBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by ID.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below while id
        // still holds the ID that was just tried.
        missingId: {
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

            id = dz.raldario.airGo.R.id.progress_bar_dialog;
            ProgressBar progressBarDialog = (ProgressBar) rootView.findViewById(id);
            if (progressBarDialog == null) {
                break missingId;
            }

            RelativeLayout rootLayout = (RelativeLayout) rootView;

            return new SoonDialogBinding((RelativeLayout) rootView, btDialogYes, dialogTitle,
                    progressBarDialog, rootLayout);
        }
        // getResourceName turns the int ID into its package:type/entry form, so the message shows
        // a readable name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
