/*
 * Connects the case list layout to typed fields: the list and the empty view shown until cases
 * arrive.
 */
package com.prinevia.dept.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.prinevia.dept.R;

public final class ActCaseShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recycle;

  /**
   * The constructor is private, so instances come only from bind, after both views have been
   * found; that is why the fields can be final and non-null.
   */
  private ActCaseShowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty, @NonNull RecyclerView recycle) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCaseShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCaseShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the new root rather than the
    // parent. The parent, if given, still supplies layout params, and the root is added by hand
    // below.
    View root = inflater.inflate(R.layout.act_case_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCaseShowBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the view that was not found;
    // ll_empty is checked before recycle.
    int id;
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      // The cast requires act_case_show's root to be a LinearLayout; a different root throws
      // ClassCastException here instead of the missing-view error.
      return new ActCaseShowBinding((LinearLayout) rootView, llEmpty, recycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
