/*
 * Connects the views of the capture-solution dialog layout to typed fields. inflate builds the
 * layout with no attachment, adds it to the parent if asked, then passes the root to bind. bind
 * looks up each required child in a fixed order and either builds the holder or throws, naming the
 * first child that is missing.
 */
package com.prinevia.dept.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.prinevia.dept.R;

/**
 * Holds one final reference per required child, so callers get typed views without looking them up
 * again.
 */
public final class DialogCaptureSolutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView reTitleAmount;

  @NonNull
  public final TextView reTitleNeed;

  @NonNull
  public final TextView reTitleType;

  @NonNull
  public final RecyclerView rvOne;

  @NonNull
  public final RecyclerView rvThree;

  @NonNull
  public final RecyclerView rvTwo;

  @NonNull
  public final ShapeTextView stvGet;

  @NonNull
  public final TextView tvConsultDescription;

  private DialogCaptureSolutionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView reTitleAmount, @NonNull TextView reTitleNeed, @NonNull TextView reTitleType,
      @NonNull RecyclerView rvOne, @NonNull RecyclerView rvThree, @NonNull RecyclerView rvTwo,
      @NonNull ShapeTextView stvGet, @NonNull TextView tvConsultDescription) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.reTitleAmount = reTitleAmount;
    this.reTitleNeed = reTitleNeed;
    this.reTitleType = reTitleType;
    this.rvOne = rvOne;
    this.rvThree = rvThree;
    this.rvTwo = rvTwo;
    this.stvGet = stvGet;
    this.tvConsultDescription = tvConsultDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view, which is the same object that bind received.
    return rootView;
  }

  @NonNull
  public static DialogCaptureSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptureSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true the root is
    // added explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_capture_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptureSolutionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order sets which id is reported. If both rv_one and stv_get are absent, rv_one is
    // named.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.re_title_amount;
      TextView reTitleAmount = ViewBindings.findChildViewById(rootView, id);
      if (reTitleAmount == null) {
        break missingId;
      }

      id = R.id.re_title_need;
      TextView reTitleNeed = ViewBindings.findChildViewById(rootView, id);
      if (reTitleNeed == null) {
        break missingId;
      }

      id = R.id.re_title_type;
      TextView reTitleType = ViewBindings.findChildViewById(rootView, id);
      if (reTitleType == null) {
        break missingId;
      }

      id = R.id.rv_one;
      RecyclerView rvOne = ViewBindings.findChildViewById(rootView, id);
      if (rvOne == null) {
        break missingId;
      }

      id = R.id.rv_three;
      RecyclerView rvThree = ViewBindings.findChildViewById(rootView, id);
      if (rvThree == null) {
        break missingId;
      }

      id = R.id.rv_two;
      RecyclerView rvTwo = ViewBindings.findChildViewById(rootView, id);
      if (rvTwo == null) {
        break missingId;
      }

      id = R.id.stv_get;
      ShapeTextView stvGet = ViewBindings.findChildViewById(rootView, id);
      if (stvGet == null) {
        break missingId;
      }

      id = R.id.tv_consult_description;
      TextView tvConsultDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultDescription == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogCaptureSolutionBinding((ConstraintLayout) rootView, ivClose, reTitleAmount,
          reTitleNeed, reTitleType, rvOne, rvThree, rvTwo, stvGet, tvConsultDescription);
    }
    // getResourceName returns the full name in the form package:id/entry, which makes the failure
    // message point at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException rather than returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
