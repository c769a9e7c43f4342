/*
 * Builds the home screen: a banner, an icon row, two product images, a submit button, an info
 * list, a case grid and a partner list, each filled from an HttpModule request whose callback
 * returns early once the view binding is null. What appears depends on MyUtils.getReviewStatus().
 * When it is false, the screen uses fixed local images and placeholder rows. When it is true, it
 * binds the home configuration text cached through MyUtils.getHomeText(). Most clicks go through
 * handleAreaAction or handleHomeAction, which choose between the lead-form dialog, configured
 * content, MyUtils.openFinalDestination and a caller-supplied fallback. The video and
 * configuration refreshes run on resume and whenever the fragment becomes visible, and the video
 * is cleared on pause, on hide and when the view is destroyed.
 */
package com.prinevia.dept;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.prinevia.dept.adapter.ExampleListAdapter;
import com.prinevia.dept.adapter.InfiniteDataSource;
import com.prinevia.dept.adapter.InfoListAdapter;
import com.prinevia.dept.adapter.PartnerListAdapter;
import com.prinevia.dept.bean.AppVersionV2Bean;
import com.prinevia.dept.bean.HomeDataBean;
import com.prinevia.dept.bean.HomeVideoPage;
import com.prinevia.dept.bean.InfoListBean;
import com.prinevia.dept.bean.KeFuBean;
import com.prinevia.dept.bean.PartnerBean;
import com.prinevia.dept.bean.UserInfoBean;
import com.prinevia.dept.databinding.FragmentHomeBinding;
import com.prinevia.dept.dialog.CaptureSolutionDialog;
import com.prinevia.dept.http.HttpModule;
import com.prinevia.dept.util.CommonHpler;
import com.prinevia.dept.util.ConvertUtils;
import com.prinevia.dept.util.IpCityHelper;
import com.prinevia.dept.util.MyUtils;
import com.prinevia.dept.util.OnButtonDialogListener;
import com.prinevia.dept.util.OppoTrackHelper;
import com.prinevia.dept.util.PhoneUtil;
import com.prinevia.dept.view.CaseShowActivity;
import com.prinevia.dept.view.CooperationUnitActivity;
import com.prinevia.dept.view.HomeTopTwoContentDetailActivity;
import com.prinevia.dept.view.OnlineLoanDetailsActivity;
import com.prinevia.dept.view.YQZXDetailActivity;
import com.prinevia.dept.view.YuQiZiXunActivity;
import com.prinevia.dept.view.login.LoginTwoActivity;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the legacy setUserVisibleHint signal as well as the lifecycle callbacks, so the refresh
 * methods check both isResumed() and getUserVisibleHint() before loading anything.
 */
public class HomeFragment extends Fragment {
    public static final String CONTENT_NULL = "null";

    /**
     * Action modes compared by handleHomeAction. A bean's own actionMode wins; otherwise the
     * stored isNewLink value is used. Any value outside 0 to 3 behaves like ACTION_ORIGINAL and
     * runs the fallback.
     */
    private static final int ACTION_ORIGINAL = 0;
    private static final int ACTION_LEAD_FORM = 1;
    private static final int ACTION_CONFIG_CONTENT = 2;
    private static final int ACTION_DIRECT_ACQUISITION = 3;

    /**
     * Set in onCreateView and nulled in onDestroyView; asynchronous callbacks check it first, so a
     * late response after teardown does nothing to the views.
     */
    private FragmentHomeBinding binding;
    private String fourContentId;
    /**
     * Built lazily on first use and then shared by showDialog and showNewDialog, so one dialog
     * instance is reused and isShowing() stops it from being shown twice.
     */
    private CaptureSolutionDialog.Builder builderDialog = null;
    /**
     * The pending video request, kept so clearHomeVideo can dispose it; a new refresh always
     * disposes the old one before starting another.
     */
    private Disposable videoRequest;

    /**
     * Disposes any in-flight request before clearing the view, so a response arriving later cannot
     * rebind the video; the binding check lets this run before the view exists or after
     * onDestroyView.
     */
    private void clearHomeVideo() {
        if (videoRequest != null) {
            videoRequest.dispose();
            videoRequest = null;
        }
        if (binding != null) binding.homeVideo.clear();
    }

    /**
     * Each refresh starts from a cleared video, so the video stays empty when getReviewStatus() is
     * false or the fragment is not both resumed and visible.
     */
    private void refreshHomeVideo() {
        clearHomeVideo();
        if (!MyUtils.getReviewStatus()) {
            return;
        }
        if (binding == null || !isResumed() || !getUserVisibleHint()) return;
        videoRequest = HttpModule.getInstance().getHomeVideoList().subscribe(response -> {
            // The state is checked again because the fragment may have paused, been hidden or lost
            // its view while the request was in flight; a non-200 code or empty body leaves the
            // cleared video as it is.
            if (binding == null || !isResumed() || !getUserVisibleHint() ||
                    response.getCode() != 200 || TextUtils.isEmpty(response.getData())) return;
            try {
                HomeVideoPage page = new Gson().fromJson(response.getData(), HomeVideoPage.class);
                // Only the first playable item is used; when the page has none, nothing is bound
                // and the view stays cleared.
                HomeVideoPage.Item item = page == null ? null : page.firstPlayable();
                if (item != null) binding.homeVideo.bind(true, item.videoUrl, item.coverUrl);
            } catch (RuntimeException ignored) {
                binding.homeVideo.bind(false, null, null);
            }
        }, error -> {
            if (binding != null) binding.homeVideo.bind(false, null, null);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUserVisibleHint repeats both calls; the one-second throttle in refreshHomeConfig
        // keeps the pair from fetching the configuration twice.
        refreshHomeVideo();
        refreshHomeConfig();

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Parsed home configuration. Only element 0 is read, for its icon, product, button and
     * area-action lists. It stays null while getReviewStatus() is false, because getHomeLists is
     * then never called, so every reader falls back to defaults.
     */
    private List<HomeDataBean> listBean;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this)
                .navigationBarColor(android.R.color.transparent);

        // Pads the toolbar by the status bar height so its content does not draw beneath the
        // status bar.
        ImmersionBar.setTitleBar(this, binding.toolbar);

        binding.tvOppoNotice.setVisibility(View.VISIBLE);
        binding.tvOppoNotice.setSelected(true);
        binding.llComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling needs a saved token; without one the user is sent to LoginTwoActivity
                // instead.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    startActivity(new Intent(getActivity(), LoginTwoActivity.class));
                } else {
                    CommonHpler.getInstance().showCallDialog(getActivity());
                }
            }
        });
        binding.llConsu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tile does nothing unless the stored isLink flag and getReviewStatus() are
                // both true.
                if (shouldShowLinkDialog()) {
                    showNewDialog();
                }

            }
        });
        binding.tvUnitMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CooperationUnitActivity.class));
            }
        });
        binding.tvCaseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In isXiaomiConsultation() mode the case list opens directly, and area action 7
                // is never consulted.
                if (MyUtils.isXiaomiConsultation()) {
                    startActivity(new Intent(getActivity(), CaseShowActivity.class));
                    return;
                }
                handleAreaAction(7, () -> {
                    if (shouldShowLinkDialog()) {
                        showNewDialog();
                    } else {
                        startActivity(new Intent(getActivity(), CaseShowActivity.class));
                    }
                });
            }
        });
        binding.tvYuqiMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through handleInfoAction so area action 8 can take over; the fallback opens
                // YuQiZiXunActivity unless the link dialog applies.
                handleInfoAction(() -> {
                    if (MyUtils.isXiaomiConsultation()) {
                        startActivity(new Intent(getActivity(), YuQiZiXunActivity.class));
                    } else if (shouldShowLinkDialog()) {
                        showNewDialog();
                    } else {
                        startActivity(new Intent(getActivity(), YuQiZiXunActivity.class));
                    }
                });
            }
        });
        // Outside isXiaomiConsultation() mode the fallback is empty. The tile therefore acts only
        // when area action 7 exists and its resolved mode leads to the dialog, to content or to
        // openFinalDestination.
        binding.llExample.setOnClickListener(v -> {
            if (MyUtils.isXiaomiConsultation()) {
                startActivity(new Intent(getActivity(), CaseShowActivity.class));
            }
            else handleAreaAction(7, () -> {});
        });
        // Here the fallback acts only in isXiaomiConsultation() mode; otherwise only a configured
        // area action 8 makes the tile do anything.
        binding.llExample1.setOnClickListener(v -> handleInfoAction(() -> {
            if (MyUtils.isXiaomiConsultation()) {
                startActivity(new Intent(getActivity(), YuQiZiXunActivity.class));
            }
        }));
        // Product indexes 0 and 1 map to the two product images; handleProductAction either runs
        // the configured action or opens OnlineLoanDetailsActivity.
        binding.ivHomeWdyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleProductAction(0);
            }
        });
        binding.ivHomeXykyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleProductAction(1);
            }
        });
        // Both submit buttons start hidden. One of them is made visible later, by the
        // getReviewStatus() branch below or by getHomeLists.
        binding.sllSubmit.setVisibility(View.GONE);
        binding.sllSubmitTwo.setVisibility(View.GONE);
        binding.sllSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a configured first button the click falls back to showDialog.
                if (listBean == null || listBean.size() <= 0 ||
                        listBean.get(0) == null ||
                        listBean.get(0).getButtonList() == null ||
                        listBean.get(0).getButtonList().isEmpty()) {
                    showDialog();
                    return;
                }
                HomeDataBean.HomeNewTwoBean bean = listBean.get(0).getButtonList().get(0);
                // A shown button goes through handleHomeAction with openConfiguredContent as its
                // fallback. That fallback's boolean result is not checked, so a button with no
                // article, url or content does nothing on that path.
                if (bean.getIsShow() == 1) handleHomeAction(bean, () -> openConfiguredContent(bean));
                else showDialog();
            }
        });
        binding.sllSubmitTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        binding.llLiucheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shouldShowLinkDialog()) {
                    showNewDialog();
                }
            }
        });
        // The partner section and each of its rows both route through handleShanganAction, which
        // uses area action 5.
        binding.llShangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleShanganAction();
            }
        });
        binding.llPartner.setOnClickListener(v -> handleShanganAction());

        // The floating button is set up only after the version request returns 200. Pressing it
        // goes through area action 6, whose fallback calls openFinalDestination when
        // isDirectAddWechat() is true and showDialog otherwise.
        HttpModule.getInstance().appVersionInfoV2().subscribe(response -> {
            if (binding == null || getActivity() == null) return;
            if (response.getCode() == 200) {
                AppVersionV2Bean bean = new Gson().fromJson(response.getData().toString(), AppVersionV2Bean.class);
                MyUtils.floatActionButton(getContext(), binding.circleButton, new OnButtonDialogListener() {
                    @Override
                    public void onButtonDialog() {
                        handleAreaAction(6, () -> {
                            if (MyUtils.isDirectAddWechat()){
                                MyUtils.openFinalDestination(getActivity());
                            } else {
                                showDialog();
                            }
                        });
                    }
                });

            }
        }, throwable -> { });
        // These requests start one after another without waiting on each other; each callback
        // checks the binding and activity for itself before touching views.
        setBannerData();
        getExampleList();
        getPartnerData();
        getInfoList();
        getUserInfo();
        setFourData();
        getIscs();
        getKeFu();
        IpCityHelper.getInstance().fetchCity();
        // When getReviewStatus() is false the screen gets fixed content: two local banner images,
        // the second submit button and five empty info rows. No cached configuration is bound in
        // this case.
        if (!MyUtils.getReviewStatus()) {
            List<HomeDataBean> list = new ArrayList<>();
            // The two HomeDataBean values only give XBanner its item count; loadBanner picks the
            // image by position, with 0 getting the first image and any other position the second.
            list.add(new HomeDataBean(0));
            list.add(new HomeDataBean(1));
            binding.xbanner.setBannerData(list);
            binding.xbanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object o, View view, int i) {
                    if (i == 0) {
                        ImageView imageView = (ImageView) view;
                        imageView.setImageResource(R.mipmap.ic_banner_one);
                    } else {
                        ImageView imageView = (ImageView) view;
                        imageView.setImageResource(R.mipmap.ic_banner_two);
                    }
                }
            });
            binding.xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object o, View view1, int i) {
                    // Banner taps here go through area action 4 with an empty fallback, so nothing
                    // happens unless that action is configured.
                    handleAreaAction(4, () -> { });
                }
            });
            binding.sllSubmit.setVisibility(View.GONE);
            binding.sllSubmitTwo.setVisibility(View.VISIBLE);
            binding.tvKehu.setText("服务客户");
            binding.tvRight.setText("债务金额");
            // Five blank rows are shown. The adapter gets a third argument of true here, while
            // getInfoList builds it without that argument.
            List<InfoListBean.DataBean.ListBean> placeholderRows = new ArrayList<>();
            placeholderRows.add(new InfoListBean.DataBean.ListBean());
            placeholderRows.add(new InfoListBean.DataBean.ListBean());
            placeholderRows.add(new InfoListBean.DataBean.ListBean());
            placeholderRows.add(new InfoListBean.DataBean.ListBean());
            placeholderRows.add(new InfoListBean.DataBean.ListBean());
            binding.recycleYuqi.setLayoutManager(new LinearLayoutManager(getContext()));
            InfoListAdapter adapter = new InfoListAdapter(placeholderRows, getContext(), true);
            binding.recycleYuqi.setAdapter(adapter);
            adapter.setSetOnClick(new InfoListAdapter.SetOnClick() {
                @Override
                public void onClick(int po) {
                    // Odd positions open type 2 and even ones open type 3; for example, row 0
                    // gives 3 and row 3 gives 2.
                    if (po % 2 == 1){
                        Intent intent = new Intent(getActivity(), OnlineLoanDetailsActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OnlineLoanDetailsActivity.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                }
            });
        } else {
            // The cached configuration is bound right away, before refreshHomeConfig in onResume
            // checks the server for a newer copy.
            getHomeLists();
        }
    }
    /**
     * When MyUtils.isDebtDialogOpen() is true, the shared capture dialog is shown if
     * MyUtils.shouldShowDebtDialog() allows it and the dialog is not already up; when that check
     * says no, the user goes to openFinalDestination instead. When isDebtDialogOpen() is false the
     * dialog is skipped entirely. Both branches of the outer test on isXiaomiConsultation() and
     * getReviewStatus() follow these same steps.
     */
    private void showDialog(){
        if (!MyUtils.isXiaomiConsultation() && !MyUtils.getReviewStatus()) {
            if (MyUtils.isDebtDialogOpen()){
                if (builderDialog == null){
                    // The builder is kept in builderDialog, so the listener attached at first
                    // creation serves every later show, whichever method built it.
                    builderDialog = new CaptureSolutionDialog.Builder(getActivity()).setListener(new CaptureSolutionDialog.OnListener() {
                        @Override
                        public void onGet(String debtType, String amount, String consultNeed) {
                            // A submission posts the form and goes on to openFinalDestination at
                            // once, unless the success reply is to open it.
                            newUserDebtApply(amount, debtType, consultNeed);
                            if (!MyUtils.shouldOpenDestinationAfterSubmit()) MyUtils.openFinalDestination(getActivity());
                        }

                    }).setGravity(Gravity.CENTER).setAnimStyle(BaseDialog.ANIM_BOTTOM);
                }
                // When shouldShowDebtDialog() is true, the dialog is shown unless it is already
                // up. When it is false, the dialog is skipped and the final destination opens
                // below.
                if (!builderDialog.isShowing() && MyUtils.shouldShowDebtDialog()){
                    builderDialog.show();
                }
                if (!MyUtils.shouldShowDebtDialog()){
                    MyUtils.openFinalDestination(getActivity());
                }
            } else {
                MyUtils.openFinalDestination(getActivity());

            }
        } else {
            if (MyUtils.isDebtDialogOpen()){
                if (builderDialog == null){
                    builderDialog = new CaptureSolutionDialog.Builder(getActivity()).setListener(new CaptureSolutionDialog.OnListener() {
                        @Override
                        public void onGet(String debtType, String amount, String consultNeed) {
                            newUserDebtApply(amount, debtType, consultNeed);
                            if (!MyUtils.shouldOpenDestinationAfterSubmit()) MyUtils.openFinalDestination(getActivity());
                        }
                    }).setGravity(Gravity.CENTER).setAnimStyle(BaseDialog.ANIM_BOTTOM);
                }
                if (!builderDialog.isShowing() && MyUtils.shouldShowDebtDialog()){
                    builderDialog.show();
                }
                if (!MyUtils.shouldShowDebtDialog()){
                    MyUtils.openFinalDestination(getActivity());

                }
            } else {
                MyUtils.openFinalDestination(getActivity());

            }
        }
    }

    /**
     * Reads the stored isLink flag; SPUtils returns false when the key was never saved.
     */
    private boolean isLinkDialog() {
        return SPUtils.getInstance().getBoolean("isLink");
    }

    /**
     * Link-dialog tiles act only when both the stored flag and getReviewStatus() are true.
     */
    private boolean shouldShowLinkDialog() {
        return isLinkDialog() && MyUtils.getReviewStatus();
    }

    /**
     * Looks up the product configured at the given index and runs its action. The fallback opens
     * OnlineLoanDetailsActivity with a type that depends on getReviewStatus().
     */
    private void handleProductAction(int index) {
        List<HomeDataBean.HomeNewTwoBean> productList = null;
        if (listBean != null && !listBean.isEmpty() && listBean.get(0) != null) {
            productList = listBean.get(0).getProductList();
        }
        HomeDataBean.HomeNewTwoBean bean = getHomeConfigItem(productList, index);
        // A hidden product is treated as unconfigured, so its actionMode is ignored and the stored
        // isNewLink mode decides.
        if (bean != null && bean.getIsShow() != 1) bean = null;
        handleHomeAction(bean, () -> {
            Intent intent = new Intent(getActivity(), OnlineLoanDetailsActivity.class);
            int finalType = index;
            // For example, with getReviewStatus() false, index 0 opens type 4 and index 1 opens
            // type 5; with it true, the index passes through unchanged as the type.
            if (!MyUtils.getReviewStatus()) {
                finalType = index == 0 ? 4 : 5;
            }
            intent.putExtra("type", finalType);
            startActivity(intent);
        });
    }

    /**
     * Runs the configured action for an icon or banner with no fallback, so mode 0, or a mode-2
     * bean with nothing to open, does nothing.
     */
    private void homeTopTwo(HomeDataBean.HomeNewTwoBean bean) {
        handleHomeAction(bean, () -> { });
    }

    /**
     * Returns null for a null list or an index out of range. For example, a two-item iconList
     * gives null at indexes 2 and 3, so those icons use their defaults.
     */
    private HomeDataBean.HomeNewTwoBean getHomeConfigItem(List<HomeDataBean.HomeNewTwoBean> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Binds one icon tile from its configuration or from the given defaults, and wires the tile's
     * click to homeTopTwo.
     */
    private void bindHomeIcon(View root, ImageView imageView, TextView textView,
                              HomeDataBean.HomeNewTwoBean bean, int defaultRes, String defaultText) {
        root.setVisibility(View.VISIBLE);
        // An icon counts as configured only when it is shown and has a non-empty image url.
        boolean configured = bean != null && bean.getIsShow() == 1
                && !TextUtils.isEmpty(bean.getUrl());
        if (configured) {
            Glide.with(this).load(bean.getUrl()).into(imageView);
        } else {
            // Clearing Glide first stops an earlier load from landing on the view after the
            // default is set. The default is set as a background while the image drawable is
            // emptied.
            Glide.with(this).clear(imageView);
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(defaultRes);
        }
        // Configured text is used only when the icon itself is configured, so a shown icon with no
        // url also keeps the default text.
        textView.setText(configured && !TextUtils.isEmpty(bean.getIconContet())
                ? bean.getIconContet() : defaultText);
        // A hidden bean is passed as null, so the click then follows the stored isNewLink mode.
        root.setOnClickListener(v ->
                homeTopTwo(bean != null && bean.getIsShow() == 1 ? bean : null));
    }

    /**
     * Follows the same rule as bindHomeIcon, but sets the default as the image resource and sets
     * no text or click; the product clicks are wired once in onViewCreated.
     */
    private void bindProductImage(ImageView imageView, HomeDataBean.HomeNewTwoBean bean, int defaultRes) {
        imageView.setVisibility(View.VISIBLE);
        if (bean != null && bean.getIsShow() == 1 && !TextUtils.isEmpty(bean.getUrl())) {
            Glide.with(this).load(bean.getUrl()).into(imageView);
        } else {
            Glide.with(this).clear(imageView);
            imageView.setImageResource(defaultRes);
        }
    }
    /**
     * Scans element 0's area-action list and returns the first item whose pType matches. Null
     * items are skipped, and a later item with the same pType is never reached.
     */
    private HomeDataBean.HomeNewTwoBean getAreaAction(int pType) {
        if (listBean == null || listBean.isEmpty() || listBean.get(0) == null ||
                listBean.get(0).getAreaActionList() == null) return null;
        for (HomeDataBean.HomeNewTwoBean item : listBean.get(0).getAreaActionList()) {
            if (item != null && item.getpType() == pType) return item;
        }
        return null;
    }

    /**
     * With no matching area action the fallback runs directly, without consulting isNewLink; only
     * a configured area action goes through handleHomeAction.
     */
    private void handleAreaAction(int pType, Runnable originalAction) {
        HomeDataBean.HomeNewTwoBean bean = getAreaAction(pType);
        if (bean == null) {
            if (originalAction != null) originalAction.run();
            return;
        }
        handleHomeAction(bean, originalAction);
    }

    /**
     * Outside isXiaomiConsultation() mode this equals handleAreaAction(8). In that mode, an area
     * action whose actionMode is null also runs the fallback directly, where handleAreaAction
     * would instead use the stored isNewLink mode.
     */
    private void handleInfoAction(Runnable originalAction) {
        if (!MyUtils.isXiaomiConsultation()) {
            handleAreaAction(8, originalAction);
            return;
        }
        HomeDataBean.HomeNewTwoBean bean = getAreaAction(8);
        if (bean == null || bean.getActionMode() == null) {
            if (originalAction != null) originalAction.run();
        } else {
            handleHomeAction(bean, originalAction);
        }
    }

    /**
     * The fallback shows the lead form only when isNewLink is 1; any other stored value does
     * nothing.
     */
    private void handleShanganAction() {
        handleAreaAction(5, () -> {
            if (SPUtils.getInstance().getInt("isNewLink") == ACTION_LEAD_FORM) showDialog();
        });
    }

    /**
     * For example, a bean with actionMode 2 yields 2 whatever is stored, while a null bean or a
     * null actionMode yields isNewLink, or 0 when that key is missing.
     */
    private int resolveActionMode(HomeDataBean.HomeNewTwoBean bean) {
        if (bean != null && bean.getActionMode() != null) return bean.getActionMode();
        return SPUtils.getInstance().getInt("isNewLink", 0);
    }

    /**
     * Mode 1 shows the lead form and mode 3 opens the final destination. Mode 2 opens configured
     * content; if openConfiguredContent returns false, the chain continues, and since the mode is
     * not 3 the fallback runs. Mode 0 and any unknown value also run the fallback, which may be
     * null.
     */
    private void handleHomeAction(HomeDataBean.HomeNewTwoBean bean, Runnable originalAction) {
        int actionMode = resolveActionMode(bean);
        if (actionMode == ACTION_LEAD_FORM) {
            showDialog();
        } else if (actionMode == ACTION_CONFIG_CONTENT && openConfiguredContent(bean)) {
            return;
        } else if (actionMode == ACTION_DIRECT_ACQUISITION) {
            MyUtils.openFinalDestination(getActivity());
        } else if (originalAction != null) {
            originalAction.run();
        }
    }

    /**
     * A bean has content when articleId is 0 or more, or when url or content is non-empty. The
     * whole bean is serialized to JSON and passed as the data extra of
     * HomeTopTwoContentDetailActivity.
     */
    private boolean openConfiguredContent(HomeDataBean.HomeNewTwoBean bean) {
        if (bean == null) return false;
        boolean hasArticle = bean.getArticleId() != null && bean.getArticleId() >= 0;
        if (!hasArticle && TextUtils.isEmpty(bean.getUrl()) && TextUtils.isEmpty(bean.getContent()))
            return false;
        Intent intent = new Intent(getActivity(), HomeTopTwoContentDetailActivity.class);
        intent.putExtra("data", new Gson().toJson(bean));
        startActivity(intent);
        return true;
    }
    /**
     * Loads the info list and, when getReviewStatus() is true, replaces the rows with the server
     * list and a click handler tied to area action 8.
     */
    private void getInfoList(){
        HttpModule.getInstance().getInfoList("1").subscribe(response -> {
            if (binding == null || getActivity() == null) return;
            if (response.getCode() == 200){
                InfoListBean.DataBean bean = new Gson().fromJson(response.getData().toString(), InfoListBean.DataBean.class);
                List<InfoListBean.DataBean.ListBean> list = bean.getList();
                // When getReviewStatus() is false the response is dropped, so the placeholder rows
                // from onViewCreated remain.
                if (!MyUtils.getReviewStatus()) {
                    return;
                }
                if (list != null){
                    binding.recycleYuqi.setLayoutManager(new LinearLayoutManager(getContext()));
                    InfoListAdapter adapter = new InfoListAdapter(list, getContext());
                    binding.recycleYuqi.setAdapter(adapter);
                    adapter.setSetOnClick(new InfoListAdapter.SetOnClick() {
                        @Override
                        public void onClick(int po) {
                            // In the fallback, isXiaomiConsultation() mode or getReviewStatus()
                            // false opens the detail for the tapped row. Otherwise isNewLink 0 or
                            // 2 opens it, 1 shows the lead form, and any other value does nothing.
                            handleInfoAction(() -> {
                                if (MyUtils.isXiaomiConsultation()) {
                                    Intent intent = new Intent(getContext(), YQZXDetailActivity.class);
                                    intent.putExtra("id", "" + list.get(po).getId());
                                    startActivity(intent);
                                } else if (!MyUtils.getReviewStatus()) {
                                    Intent intent = new Intent(getContext(), YQZXDetailActivity.class);
                                    intent.putExtra("id", "" + list.get(po).getId());
                                    startActivity(intent);
                                } else {
                                    int linkMode = SPUtils.getInstance().getInt("isNewLink");
                                    if (linkMode == ACTION_ORIGINAL || linkMode == ACTION_CONFIG_CONTENT) {
                                        Intent intent = new Intent(getContext(), YQZXDetailActivity.class);
                                        intent.putExtra("id", "" + list.get(po).getId());
                                        startActivity(intent);
                                    } else if (linkMode == ACTION_LEAD_FORM) {
                                        showDialog();
                                    }
                                }
                            });
                        }
                    });

                }
            }else {
                // A non-200 code shows the response body as a toast.
                Toast.makeText(getActivity(),response.getData(),Toast.LENGTH_SHORT).show();

            }
        }, throwable -> { });
    }
    /**
     * 联系客服
     */
    public void getKeFu(){
        // Stores the service url and two ids under kefuUrl, kefuwx and kefuqy; the method touches
        // no views, so it has no binding check.
        HttpModule.getInstance().getKeFu().subscribe(response -> {
            if (response.getCode() == 200){
                KeFuBean bean = new Gson().fromJson(response.getData(), new TypeToken<KeFuBean>(){}.getType());
                SPUtils.getInstance().put("kefuUrl", bean.getUrl());
                SPUtils.getInstance().put("kefuwx", bean.getWxId());
                SPUtils.getInstance().put("kefuqy", bean.getQyId());


            }
        }, throwable -> { });
    }


    /**
     * Runs the same dialog flow as showDialog without the outer test, and shares builderDialog
     * with it.
     */
    private void showNewDialog() {
        if (MyUtils.isDebtDialogOpen()){
            if (builderDialog == null){
                builderDialog = new CaptureSolutionDialog.Builder(getActivity()).setListener(new CaptureSolutionDialog.OnListener() {
                    @Override
                    public void onGet(String debtType, String amount, String consultNeed) {
                        newUserDebtApply(amount, debtType, consultNeed);
                        if (!MyUtils.shouldOpenDestinationAfterSubmit()) MyUtils.openFinalDestination(getActivity());
                    }
                }).setGravity(Gravity.CENTER).setAnimStyle(BaseDialog.ANIM_BOTTOM);
            }
            if (!builderDialog.isShowing() && MyUtils.shouldShowDebtDialog()){
                builderDialog.show();
            }
            if (!MyUtils.shouldShowDebtDialog()){
                MyUtils.openFinalDestination(getActivity());
            }
        } else {
            MyUtils.openFinalDestination(getActivity());
        }
    }

    /**
     * Logs the submit event through MobclickAgent before sending the request, so the event is
     * counted even when the request fails.
     */
    public void newUserDebtApply(String amount, String debtType, String consultNeed) {
        Map<String, Object> map = new HashMap<>();
        map.put("submit_debt", "submit_debt");
        MobclickAgent.onEventObject(getContext(), "zwcz_submit_debt", map);
        HttpModule.getInstance().newUserDebtApply(amount, debtType, consultNeed, "0").subscribe(response -> {
            if (binding == null || getActivity() == null) return;
            if (response.getCode() == 200) {
                // On success, MyUtils.notShowDialog() is called and the two tracking events fire.
                // The user then gets a toast or openFinalDestination, depending on
                // shouldOpenDestinationAfterSubmit().
                MyUtils.notShowDialog();
                OppoTrackHelper.getInstance().trackDebt();
                OppoTrackHelper.getInstance().trackForm(amount, debtType);
                if (!MyUtils.shouldOpenDestinationAfterSubmit()) {
                    Toast.makeText(getContext(), "已提交！稍后客服会联系您", Toast.LENGTH_SHORT).show();
                } else {
                    MyUtils.openFinalDestination(getActivity());
                }
            } else if (response.getCode() == 8001) {
                PhoneUtil.startLoginActivity(getActivity());
            } else {
                Toast.makeText(getContext(), "已提交！", Toast.LENGTH_SHORT).show();
            }
        }, throwable -> {
            if (binding != null && getActivity() != null) Toast.makeText(getContext(), "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onPause() {
        // The video request is disposed and the view cleared on pause; onResume loads the video
        // again.
        clearHomeVideo();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshHomeVideo();
            refreshHomeConfig();
        } else {
            clearHomeVideo();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before binding is nulled, so the request is disposed and the video view emptied
        // while the view still exists.
        clearHomeVideo();
        super.onDestroyView();
        binding = null;
    }

    /**
     * Requests banner group 0 and shows it through showBanner.
     */
    public void setBannerData() {
        HttpModule.getInstance().getHomeBanner("0").subscribe(response -> {
            if (binding == null || getActivity() == null) return;
            if (response.getCode() == 200){
                List<HomeDataBean> list = new Gson().fromJson(response.getData(), new TypeToken<List<HomeDataBean>>(){}.getType());
                // When getReviewStatus() is false the static banner set in onViewCreated is kept.
                if (MyUtils.getReviewStatus()) {
                    showBanner(list);
                }
            } else {
                Toast.makeText(getActivity(),response.getData(),Toast.LENGTH_SHORT).show();
            }
        }, throwable -> { });
    }
    /**
     * Parses the cached configuration text and rebinds the icons, product images and submit button
     * from element 0, using defaults for anything absent. Empty text leaves listBean null, and
     * every item then shows its default. It needs a live binding, which both callers ensure.
     */
    public void getHomeLists() {
        String data = MyUtils.getHomeText();
        listBean = TextUtils.isEmpty(data) ? null :
                new Gson().fromJson(data, new TypeToken<List<HomeDataBean>>(){}.getType());
        binding.tvKehu.setText("咨询客户");
        binding.tvRight.setText("债务金额");

        List<HomeDataBean.HomeNewTwoBean> iconList = null, productList = null, buttonList = null;
        if (listBean != null && !listBean.isEmpty() && listBean.get(0) != null) {
            iconList = listBean.get(0).getIconList();
            productList = listBean.get(0).getProductList();
            buttonList = listBean.get(0).getButtonList();
        }
        bindHomeIcon(binding.llJingangOne, binding.ivJingangOne, binding.tvJingangOne,
                getHomeConfigItem(iconList, 0), R.mipmap.home_item_one, "提交基础信息");
        bindHomeIcon(binding.llJingangTwo, binding.ivJingangTwo, binding.tvJingangTwo,
                getHomeConfigItem(iconList, 1), R.mipmap.home_item_two, "法律顾问1V1");
        bindHomeIcon(binding.llJingangThree, binding.ivJingangThree, binding.tvJingangThree,
                getHomeConfigItem(iconList, 2), R.mipmap.home_item_three, "顾问接受委托");
        bindHomeIcon(binding.llJingangFour, binding.ivJingangFour, binding.tvJingangFour,
                getHomeConfigItem(iconList, 3), R.mipmap.home_item_four, "委托结案");
        bindProductImage(binding.ivHomeWdyq, getHomeConfigItem(productList, 0),
                R.mipmap.ic_home_wdyq);
        bindProductImage(binding.ivHomeXykyq, getHomeConfigItem(productList, 1),
                R.mipmap.ic_home_xykyq);
        HomeDataBean.HomeNewTwoBean submit = getHomeConfigItem(buttonList, 0);
        if (submit != null && submit.getIsShow() == 1 && !TextUtils.isEmpty(submit.getUrl())) {
            Glide.with(this).load(submit.getUrl()).into(binding.sllSubmit);
        } else {
            Glide.with(this).clear(binding.sllSubmit);
            binding.sllSubmit.setImageResource(R.drawable.g_jjfa);
        }
        // Runs on every rebind, so it also switches the layout to the configured form, with the
        // first submit button shown and the second hidden.
        binding.sllSubmit.setVisibility(View.VISIBLE);
        binding.sllSubmitTwo.setVisibility(View.GONE);
    }

    /**
     * Time of the last configuration request on the elapsedRealtime clock, used to skip requests
     * less than a second apart.
     */
    private long lastHomeConfigFetchMs;

    private void refreshHomeConfig() {
        if (binding == null || !isResumed() || !getUserVisibleHint()) return;
        long now = SystemClock.elapsedRealtime();
        // For example, a fetch at 5000 ms stores 5000; a trigger at 5400 ms gives 400 and is
        // skipped, while one at 6200 ms gives 1200 and goes ahead.
        if (now - lastHomeConfigFetchMs < 1000) return; // suppress rapid double-trigger
        lastHomeConfigFetchMs = now;
        HttpModule.getInstance().getHomeLists().subscribe(response -> {
            if (binding == null || getActivity() == null || response.getCode() != 200 ||
                    TextUtils.isEmpty(response.getData())) return;
            String data = response.getData();
            // An unchanged payload is ignored, so the views are not rebound. A new payload is
            // cached first and is bound only when getReviewStatus() is true.
            if (data.equals(MyUtils.getHomeText())) return;
            MyUtils.setHomeText(data);
            if (MyUtils.getReviewStatus()) getHomeLists();
        }, error -> Log.w("HomeConfig", "Failed to refresh homepage configuration", error));
    }

    /**
     * Requests banner group 3 and keeps only the article id of its first entry.
     */
    public void setFourData(){
        HttpModule.getInstance().getHomeBanner("3").subscribe(response -> {
            if (binding == null || getActivity() == null) return;
            if (response.getCode() == 200){
                List<HomeDataBean> list = new Gson().fromJson(response.getData(), new TypeToken<List<HomeDataBean>>(){}.getType());
                if (list != null && list.size() > 0){
                    // The id is stored as text under fourContentId; an empty list leaves any
                    // earlier stored value in place.
                    SPUtils.getInstance().put("fourContentId", String.valueOf(list.get(0).getArticleId()));
                }
            } else {
                Toast.makeText(getActivity(),response.getData(),Toast.LENGTH_SHORT).show();
            }
        }, throwable -> { });
    }


    /**
     * Needs a live binding; setBannerData calls it only after checking.
     */
    public void showBanner(List<HomeDataBean> list){
        binding.xbanner.setBannerData(list);
        binding.xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object item, View view, int position) {
                // Each banner image is loaded with 12 dp rounded corners.
                RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(12f)));
                Glide.with(getContext()).load(((HomeDataBean) item).getXBannerUrl()).apply(bitmapTransform).into((ImageView) view);
            }
        });
        binding.xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object o, View view, int i) {
                // With no area action 4, the tap builds a banner-flagged bean from the item's
                // article id and link url and runs it through handleHomeAction with an empty
                // fallback. It opens content only when the resolved mode is 2 and the item has
                // content; modes 1 and 3 show the dialog or the destination.
                handleAreaAction(4, () -> {
                    // Positions beyond the list are ignored.
                    if (list == null || i >= list.size()) return;
                    HomeDataBean.HomeNewTwoBean bean = new HomeDataBean.HomeNewTwoBean();
                    bean.setBanner(true);
                    bean.setArticleId(list.get(i).getArticleId());
                    bean.setUrl(list.get(i).getLinkUrl());
                    homeTopTwo(bean);
                });
            }
        });
    }

    /**
     * 案例展示
     */
    public void getExampleList(){
        // The section stays hidden until cases arrive and setExampleList shows it.
        binding.llExample.setVisibility(View.GONE);
        HttpModule.getInstance().cases().subscribe(response -> {
            if (binding == null || getActivity() == null) return;
            if (response.getCode() == 200){
                List<HomeDataBean> list = new Gson().fromJson(response.getData(), new TypeToken<List<HomeDataBean>>(){}.getType());
                if (list != null && list.size() > 0){
                    List<HomeDataBean> listNew = new ArrayList<>();
                    // Looks at no more than the first four entries and drops null ones, so a,
                    // null, b, c, d yields a, b, c.
                    for (int i = 0; i < list.size(); i++) {
                        if (i < 4) {
                            if (list.get(i) != null){
                                listNew.add(list.get(i));
                            }
                        } else {
                            break;
                        }
                    }
                    setExampleList(listNew);
                }
            } else {
                Toast.makeText(getActivity(),response.getData(),Toast.LENGTH_SHORT).show();
            }
        }, throwable -> { });
    }

    /**
     * 开关状态
     */
    public void getIscs(){
        binding.llExample.setVisibility(View.GONE);
        HttpModule.getInstance().getIscs().subscribe(response -> {
            if (binding == null || getActivity() == null) return;
            if (response.getCode() == 200){
                // parseBoolean gives true only for the text true, in any letter case; any other
                // body, including null, hides llFour.
                boolean iscs = Boolean.parseBoolean(response.getData());
                binding.llFour.setVisibility(iscs ? View.VISIBLE : View.GONE);
            } else {
                Toast.makeText(getActivity(),response.getData(),Toast.LENGTH_SHORT).show();
            }
        }, throwable -> { });
    }

    /**
     * 协办机构列表
     */
    public void getPartnerData(){
        // The partner section stays hidden until a non-empty list arrives; request failures are
        // only logged.
        if (binding == null) return;
        binding.llPartner.setVisibility(View.GONE);
        HttpModule.getInstance().consultationCustomers("4").subscribe(response -> {
            if (binding == null || getActivity() == null) return;
            if (response.getCode() == 200){
                List<PartnerBean.ListBean> list = new Gson().fromJson(response.getData(), new TypeToken<List<PartnerBean.ListBean>>(){}.getType());
                setPartnerList(list);

            }
        }, throwable -> Log.e("ConsultationCustomers", "load failed", throwable));
    }
    /**
     * An empty or null list keeps the section hidden. Otherwise the list is wrapped in
     * InfiniteDataSource for PartnerListAdapter, and a tap on any row goes to handleShanganAction,
     * whichever partner was tapped.
     */
    public void setPartnerList(List<PartnerBean.ListBean> list){
        // Guard against async callback after view destroyed
        if (binding == null) return;
        if (list == null || list.isEmpty()){
            binding.llPartner.setVisibility(View.GONE);
            return;
        }
        binding.llPartner.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recyclePartner.setLayoutManager(layoutManager);
        InfiniteDataSource dataSource = new InfiniteDataSource(list);
        PartnerListAdapter adapter = new PartnerListAdapter(dataSource);
        adapter.setItemClickListener(view -> handleShanganAction());
        binding.recyclePartner.setAdapter(adapter);
        binding.recyclePartner.start();

    }
    /**
     * Lays out the cases in two columns and shows the section when the list has at least one
     * entry.
     */
    public void setExampleList(List<HomeDataBean> list){
        if (list != null && list.size() > 0){
            binding.llExample.setVisibility(View.VISIBLE);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recycleExample.setLayoutManager(layoutManager);
        ExampleListAdapter adapter = new ExampleListAdapter(getActivity());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int po) {
                // In isXiaomiConsultation() mode the tapped case opens directly, without
                // consulting area action 7.
                if (MyUtils.isXiaomiConsultation()){
                    CommonHpler.getInstance().startExampleContentDetail(getActivity(), list.get(po));
                } else {
                    handleAreaAction(7, () -> {
                        // With getReviewStatus() false, odd positions open type 2 and even ones
                        // type 3. With it true, isNewLink 0 or 2 opens the case detail, 1 shows
                        // the lead form, and any other value does nothing.
                        if (!MyUtils.getReviewStatus()) {
                            if (po % 2 == 1){
                                Intent intent = new Intent(getActivity(), OnlineLoanDetailsActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), OnlineLoanDetailsActivity.class);
                                intent.putExtra("type", 3);
                                startActivity(intent);
                            }
                        }else{
                            int linkMode = SPUtils.getInstance().getInt("isNewLink");
                            if (linkMode == ACTION_ORIGINAL || linkMode == ACTION_CONFIG_CONTENT) {
                                CommonHpler.getInstance().startExampleContentDetail(getActivity(), list.get(po));
                            } else if (linkMode == ACTION_LEAD_FORM) {
                                showDialog();
                            }
                        }
                    });
                }
            }
        });
        binding.recycleExample.setAdapter(adapter);
        adapter.addData(list);
    }

    /**
     * Skips the request when no token is stored; on success, copies the profile fields into
     * SPUtils.
     */
    public void getUserInfo(){
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            return;
        }
        HttpModule.getInstance().getUserInfo().subscribe(response -> {
            if (binding == null || getActivity() == null) return;
            if (response.getCode() == 200) {
                UserInfoBean bean = new Gson().fromJson(response.getData(), UserInfoBean.class);
                // A profile without a phone clears the token and sends the user to
                // LoginTwoActivity, leaving the other stored fields as they were.
                if (TextUtils.isEmpty(bean.getPhone())) {
                    SPUtils.getInstance().put("token", "");
                    Intent intent = new Intent(getContext(), LoginTwoActivity.class);
                    startActivity(intent);
                    return;
                }
                SPUtils.getInstance().put("phone", bean.getPhone());
                SPUtils.getInstance().put("id", String.valueOf(bean.getId()));
                // A Boolean inadmissible is stored as it is; null or any other type stores false.
                if (bean.getInadmissible() instanceof Boolean){
                    SPUtils.getInstance().put("inadmissible", (Boolean) bean.getInadmissible());
                } else {
                    SPUtils.getInstance().put("inadmissible", false);
                }
                SPUtils.getInstance().put("realname", bean.getRealname());
                SPUtils.getInstance().put("idcard", bean.getIdcard());
                SPUtils.getInstance().put("realNameStatus", bean.getRealNameStatus());
            } else {
                Toast.makeText(getActivity(),response.getData(),Toast.LENGTH_SHORT).show();
            }
        }, throwable -> { });
    }



}
