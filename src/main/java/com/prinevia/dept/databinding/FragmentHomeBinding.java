/*
 * Connects the views of the home layout to typed fields, in the style of the other bindings: bind
 * looks up each required child and throws, naming the first one that is missing.
 */
package com.prinevia.dept.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.prinevia.dept.R;
import com.prinevia.dept.widget.AutoScrollRecyclerView;
import com.prinevia.dept.widget.HomeVideoView;
import com.stx.xhb.androidx.XBanner;

/**
 * Every public field is final and is set once by the private constructor, which only bind calls,
 * so a holder of this binding never sees a null view; the binding keeps no other state.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound as a TextView, so the view with id circle_button must be a TextView or a subclass.
   * findChildViewById is generic, so a mismatched class fails with ClassCastException at its
   * assignment in bind, not with the missing-view message.
   */
  @NonNull
  public final TextView circleButton;

  /**
   * homeVideo is the app's HomeVideoView, so the layout must declare that class, or a subclass,
   * for home_video.
   */
  @NonNull
  public final HomeVideoView homeVideo;

  /**
   * ivHomeWdyq and ivHomeXykyq are independent ImageViews; bind requires both ids, iv_home_wdyq
   * and iv_home_xykyq, to be present.
   */
  @NonNull
  public final ImageView ivHomeWdyq;

  @NonNull
  public final ImageView ivHomeXykyq;

  /**
   * Each jingang slot is bound as an ImageView, a LinearLayout and a TextView, named One to Four.
   * In this file they appear in alphabetical order (four, one, three, two), not in slot order.
   */
  @NonNull
  public final ImageView ivJingangFour;

  @NonNull
  public final ImageView ivJingangOne;

  @NonNull
  public final ImageView ivJingangThree;

  @NonNull
  public final ImageView ivJingangTwo;

  /**
   * Containers such as llComplain and llConsu are plain LinearLayouts, so only LinearLayout and
   * View methods are reachable on them without a cast.
   */
  @NonNull
  public final LinearLayout llComplain;

  @NonNull
  public final LinearLayout llConsu;

  @NonNull
  public final LinearLayout llExample;

  /**
   * llExample1 is a separate view from llExample with its own id, ll_example1, and both must exist
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout llExample1;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llJingangFour;

  @NonNull
  public final LinearLayout llJingangOne;

  @NonNull
  public final LinearLayout llJingangThree;

  @NonNull
  public final LinearLayout llJingangTwo;

  @NonNull
  public final LinearLayout llLiucheng;

  @NonNull
  public final LinearLayout llPartner;

  @NonNull
  public final LinearLayout llShangan;

  /**
   * recycleExample and recycleYuqi are plain RecyclerViews; their adapters and layout managers are
   * not set here, so they show nothing until a caller attaches them.
   */
  @NonNull
  public final RecyclerView recycleExample;

  /**
   * Unlike the other two lists, this field is typed AutoScrollRecyclerView, so recycle_partner
   * must be that class in the layout.
   */
  @NonNull
  public final AutoScrollRecyclerView recyclePartner;

  @NonNull
  public final RecyclerView recycleYuqi;

  /**
   * sllSubmit is an ImageView while sllSubmitTwo is a TextView, so the two cannot be handled
   * through one field type.
   */
  @NonNull
  public final ImageView sllSubmit;

  @NonNull
  public final TextView sllSubmitTwo;

  /**
   * toolbar is bound as a LinearLayout, not as a toolbar widget class.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvCaseMore;

  @NonNull
  public final TextView tvJingangFour;

  @NonNull
  public final TextView tvJingangOne;

  @NonNull
  public final TextView tvJingangThree;

  @NonNull
  public final TextView tvJingangTwo;

  /**
   * tvKehu, tvOppoNotice and tvRight are required like every other view: removing any of them from
   * the layout makes bind throw, even if no code reads the field.
   */
  @NonNull
  public final TextView tvKehu;

  @NonNull
  public final TextView tvOppoNotice;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvUnitMore;

  @NonNull
  public final TextView tvYuqiMore;

  /**
   * xbanner uses XBanner from the com.stx.xhb.androidx package, which must be the class declared
   * for id xbanner.
   */
  @NonNull
  public final XBanner xbanner;

  /**
   * Parameter order matches the field order, and bind passes the views in the same sequence. Many
   * parameters share a type, so reordering one side alone would still compile but silently swap
   * views.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView circleButton, @NonNull HomeVideoView homeVideo, @NonNull ImageView ivHomeWdyq, @NonNull ImageView ivHomeXykyq, @NonNull ImageView ivJingangFour, @NonNull ImageView ivJingangOne, @NonNull ImageView ivJingangThree, @NonNull ImageView ivJingangTwo, @NonNull LinearLayout llComplain, @NonNull LinearLayout llConsu, @NonNull LinearLayout llExample, @NonNull LinearLayout llExample1, @NonNull LinearLayout llFour, @NonNull LinearLayout llJingangFour, @NonNull LinearLayout llJingangOne, @NonNull LinearLayout llJingangThree, @NonNull LinearLayout llJingangTwo, @NonNull LinearLayout llLiucheng, @NonNull LinearLayout llPartner, @NonNull LinearLayout llShangan, @NonNull RecyclerView recycleExample, @NonNull AutoScrollRecyclerView recyclePartner, @NonNull RecyclerView recycleYuqi, @NonNull ImageView sllSubmit, @NonNull TextView sllSubmitTwo, @NonNull LinearLayout toolbar, @NonNull TextView tvCaseMore, @NonNull TextView tvJingangFour, @NonNull TextView tvJingangOne, @NonNull TextView tvJingangThree, @NonNull TextView tvJingangTwo, @NonNull TextView tvKehu, @NonNull TextView tvOppoNotice, @NonNull TextView tvRight, @NonNull TextView tvUnitMore, @NonNull TextView tvYuqiMore, @NonNull XBanner xbanner) {
    this.rootView = rootView;
    this.circleButton = circleButton;
    this.homeVideo = homeVideo;
    this.ivHomeWdyq = ivHomeWdyq;
    this.ivHomeXykyq = ivHomeXykyq;
    this.ivJingangFour = ivJingangFour;
    this.ivJingangOne = ivJingangOne;
    this.ivJingangThree = ivJingangThree;
    this.ivJingangTwo = ivJingangTwo;
    this.llComplain = llComplain;
    this.llConsu = llConsu;
    this.llExample = llExample;
    this.llExample1 = llExample1;
    this.llFour = llFour;
    this.llJingangFour = llJingangFour;
    this.llJingangOne = llJingangOne;
    this.llJingangThree = llJingangThree;
    this.llJingangTwo = llJingangTwo;
    this.llLiucheng = llLiucheng;
    this.llPartner = llPartner;
    this.llShangan = llShangan;
    this.recycleExample = recycleExample;
    this.recyclePartner = recyclePartner;
    this.recycleYuqi = recycleYuqi;
    this.sllSubmit = sllSubmit;
    this.sllSubmitTwo = sllSubmitTwo;
    this.toolbar = toolbar;
    this.tvCaseMore = tvCaseMore;
    this.tvJingangFour = tvJingangFour;
    this.tvJingangOne = tvJingangOne;
    this.tvJingangThree = tvJingangThree;
    this.tvJingangTwo = tvJingangTwo;
    this.tvKehu = tvKehu;
    this.tvOppoNotice = tvOppoNotice;
    this.tvRight = tvRight;
    this.tvUnitMore = tvUnitMore;
    this.tvYuqiMore = tvYuqiMore;
    this.xbanner = xbanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view bind received, already narrowed to FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is created without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the new root, not the parent.
    // The parent still supplies layout params, and the root is added below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // The labelled block gives every failed lookup one exit: each of the 37 checks breaks out to
    // the shared error path below instead of repeating the throw.
    missingId: {
      // Lookups run in alphabetical order of id, so when several views are missing the error names
      // the first of them in that order. With both ll_partner and tv_kehu absent, for example, the
      // message names ll_partner.
      id = R.id.circle_button;
      // findChildViewById looks among rootView's descendants and returns null when none of them
      // has the id.
      TextView circleButton = ViewBindings.findChildViewById(rootView, id);
      if (circleButton == null) {
        break missingId;
      }

      id = R.id.home_video;
      HomeVideoView homeVideo = ViewBindings.findChildViewById(rootView, id);
      if (homeVideo == null) {
        break missingId;
      }

      id = R.id.iv_home_wdyq;
      ImageView ivHomeWdyq = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeWdyq == null) {
        break missingId;
      }

      id = R.id.iv_home_xykyq;
      ImageView ivHomeXykyq = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeXykyq == null) {
        break missingId;
      }

      id = R.id.iv_jingang_four;
      ImageView ivJingangFour = ViewBindings.findChildViewById(rootView, id);
      if (ivJingangFour == null) {
        break missingId;
      }

      id = R.id.iv_jingang_one;
      ImageView ivJingangOne = ViewBindings.findChildViewById(rootView, id);
      if (ivJingangOne == null) {
        break missingId;
      }

      id = R.id.iv_jingang_three;
      ImageView ivJingangThree = ViewBindings.findChildViewById(rootView, id);
      if (ivJingangThree == null) {
        break missingId;
      }

      id = R.id.iv_jingang_two;
      ImageView ivJingangTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivJingangTwo == null) {
        break missingId;
      }

      id = R.id.ll_complain;
      LinearLayout llComplain = ViewBindings.findChildViewById(rootView, id);
      if (llComplain == null) {
        break missingId;
      }

      id = R.id.ll_consu;
      LinearLayout llConsu = ViewBindings.findChildViewById(rootView, id);
      if (llConsu == null) {
        break missingId;
      }

      id = R.id.ll_example;
      LinearLayout llExample = ViewBindings.findChildViewById(rootView, id);
      if (llExample == null) {
        break missingId;
      }

      id = R.id.ll_example1;
      LinearLayout llExample1 = ViewBindings.findChildViewById(rootView, id);
      if (llExample1 == null) {
        break missingId;
      }

      id = R.id.ll_four;
      LinearLayout llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_jingang_four;
      LinearLayout llJingangFour = ViewBindings.findChildViewById(rootView, id);
      if (llJingangFour == null) {
        break missingId;
      }

      id = R.id.ll_jingang_one;
      LinearLayout llJingangOne = ViewBindings.findChildViewById(rootView, id);
      if (llJingangOne == null) {
        break missingId;
      }

      id = R.id.ll_jingang_three;
      LinearLayout llJingangThree = ViewBindings.findChildViewById(rootView, id);
      if (llJingangThree == null) {
        break missingId;
      }

      id = R.id.ll_jingang_two;
      LinearLayout llJingangTwo = ViewBindings.findChildViewById(rootView, id);
      if (llJingangTwo == null) {
        break missingId;
      }

      id = R.id.ll_liucheng;
      LinearLayout llLiucheng = ViewBindings.findChildViewById(rootView, id);
      if (llLiucheng == null) {
        break missingId;
      }

      id = R.id.ll_partner;
      LinearLayout llPartner = ViewBindings.findChildViewById(rootView, id);
      if (llPartner == null) {
        break missingId;
      }

      id = R.id.ll_shangan;
      LinearLayout llShangan = ViewBindings.findChildViewById(rootView, id);
      if (llShangan == null) {
        break missingId;
      }

      id = R.id.recycle_example;
      RecyclerView recycleExample = ViewBindings.findChildViewById(rootView, id);
      if (recycleExample == null) {
        break missingId;
      }

      id = R.id.recycle_partner;
      AutoScrollRecyclerView recyclePartner = ViewBindings.findChildViewById(rootView, id);
      if (recyclePartner == null) {
        break missingId;
      }

      id = R.id.recycle_yuqi;
      RecyclerView recycleYuqi = ViewBindings.findChildViewById(rootView, id);
      if (recycleYuqi == null) {
        break missingId;
      }

      id = R.id.sll_submit;
      ImageView sllSubmit = ViewBindings.findChildViewById(rootView, id);
      if (sllSubmit == null) {
        break missingId;
      }

      id = R.id.sll_submit_two;
      TextView sllSubmitTwo = ViewBindings.findChildViewById(rootView, id);
      if (sllSubmitTwo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_case_more;
      TextView tvCaseMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseMore == null) {
        break missingId;
      }

      id = R.id.tv_jingang_four;
      TextView tvJingangFour = ViewBindings.findChildViewById(rootView, id);
      if (tvJingangFour == null) {
        break missingId;
      }

      id = R.id.tv_jingang_one;
      TextView tvJingangOne = ViewBindings.findChildViewById(rootView, id);
      if (tvJingangOne == null) {
        break missingId;
      }

      id = R.id.tv_jingang_three;
      TextView tvJingangThree = ViewBindings.findChildViewById(rootView, id);
      if (tvJingangThree == null) {
        break missingId;
      }

      id = R.id.tv_jingang_two;
      TextView tvJingangTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvJingangTwo == null) {
        break missingId;
      }

      id = R.id.tv_kehu;
      TextView tvKehu = ViewBindings.findChildViewById(rootView, id);
      if (tvKehu == null) {
        break missingId;
      }

      id = R.id.tv_oppo_notice;
      TextView tvOppoNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvOppoNotice == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_unit_more;
      TextView tvUnitMore = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitMore == null) {
        break missingId;
      }

      id = R.id.tv_yuqi_more;
      TextView tvYuqiMore = ViewBindings.findChildViewById(rootView, id);
      if (tvYuqiMore == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
      if (xbanner == null) {
        break missingId;
      }

      // This is reached only when all 37 lookups succeeded; the cast requires fragment_home's root
      // to be a FrameLayout, otherwise ClassCastException is thrown here.
      return new FragmentHomeBinding((FrameLayout) rootView, circleButton, homeVideo, ivHomeWdyq, ivHomeXykyq, ivJingangFour, ivJingangOne, ivJingangThree, ivJingangTwo, llComplain, llConsu, llExample, llExample1, llFour, llJingangFour, llJingangOne, llJingangThree, llJingangTwo, llLiucheng, llPartner, llShangan, recycleExample, recyclePartner, recycleYuqi, sllSubmit, sllSubmitTwo, toolbar, tvCaseMore, tvJingangFour, tvJingangOne, tvJingangThree, tvJingangTwo, tvKehu, tvOppoNotice, tvRight, tvUnitMore, tvYuqiMore, xbanner);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // com.prinevia.dept:id/xbanner, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
