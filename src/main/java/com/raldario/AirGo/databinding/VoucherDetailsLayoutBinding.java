/*
 * Holds references to a LinearLayout block with a select-all check box, product and quantity text
 * views, and a share icon. It can be inflated alone through the inflate overloads. It can also be
 * bound onto a view that is already inflated, as VoucherDialogLayoutBinding does for its
 * dialog_title view. In both cases bind resolves the four children by id and throws, naming the
 * first one missing.
 */
package com.raldario.AirGo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.AirGo.R;

public final class VoucherDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAllVouchers;

  @NonNull
  public final TextView productTxtView;

  @NonNull
  public final TextView quantityTxtView;

  @NonNull
  public final ImageView shareVouchersBtn;

  private VoucherDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkAllVouchers, @NonNull TextView productTxtView,
      @NonNull TextView quantityTxtView, @NonNull ImageView shareVouchersBtn) {
    this.rootView = rootView;
    this.checkAllVouchers = checkAllVouchers;
    this.productTxtView = productTxtView;
    this.quantityTxtView = quantityTxtView;
    this.shareVouchersBtn = shareVouchersBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called for an included view, rootView is that view, so it must itself be a LinearLayout
   * and the four ids are searched only inside it.
   */
  @NonNull
  public static VoucherDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first null lookup breaks out with id pointing at that view, skipping the remaining
    // lookups.
    missingId: {
      id = dz.raldario.airGo.R.id.check_all_vouchers;
      CheckBox checkAllVouchers = rootView.findViewById(id);
      if (checkAllVouchers == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.product_txt_view;
      TextView productTxtView = rootView.findViewById(id);
      if (productTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.quantity_txt_view;
      TextView quantityTxtView = rootView.findViewById(id);
      if (quantityTxtView == null) {
        break missingId;
      }

      id = dz.raldario.airGo.R.id.share_vouchers_btn;
      ImageView shareVouchersBtn = rootView.findViewById(id);
      if (shareVouchersBtn == null) {
        break missingId;
      }

      // The cast needs the bound view to be a LinearLayout; the four successful lookups do not
      // check this.
      return new VoucherDetailsLayoutBinding((LinearLayout) rootView, checkAllVouchers,
          productTxtView, quantityTxtView, shareVouchersBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
