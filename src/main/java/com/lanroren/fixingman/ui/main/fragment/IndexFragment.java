/*
 * Builds and refreshes the home screen: a top bar with search and a city picker, a rotating ad
 * banner, a flipping list of article headlines, two featured repair categories, a hot-repair list
 * and up to two service cards. initView loads headlines, checks for an app update and fetches the
 * city list, while onSupportVisible re-reads the saved city and region, restarts location,
 * rebuilds the hot list (whose loader requests categories and banner ads) and resets the top bar.
 * AppGlobals.region_id is the shared state that scopes every category, ad and headline request,
 * and the city-change dialog is the only place here that rewrites it. Push messages arrive through
 * MessgeController, are re-posted as GeTuiEvent on EventBus and reach onMsg, which shows the tip
 * bar, wakes the screen and posts a system notification.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.donkingliang.banner.CustomBanner;
import com.google.gson.Gson;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.CouponAddDialogFragment;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.controller.MessgeController;
import com.lanroren.fixingman.controller.RabbitMqController;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.location.CityLocationActivity;
import com.lanroren.fixingman.model.bean.AdBean;
import com.lanroren.fixingman.model.bean.ArticleIndexBean;
import com.lanroren.fixingman.model.bean.CardListBean;
import com.lanroren.fixingman.model.bean.CityBean;
import com.lanroren.fixingman.model.bean.GeTuiBean;
import com.lanroren.fixingman.model.bean.IndexCat;
import com.lanroren.fixingman.model.bean.VersionBean;
import com.lanroren.fixingman.model.event.CityEvent;
import com.lanroren.fixingman.model.event.GeTuiEvent;
import com.lanroren.fixingman.model.event.UpdateqBadgeViewEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.QuickFixActivity;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.card.ServiceCardActivity;
import com.lanroren.fixingman.ui.card.ServiceCardDetailActivity;
import com.lanroren.fixingman.ui.fix.FixActivity;
import com.lanroren.fixingman.ui.login.LoginActivity;
import com.lanroren.fixingman.ui.main.HotRepairAdapter;
import com.lanroren.fixingman.ui.message.MessageActivity;
import com.lanroren.fixingman.ui.notice.ServiceTelActivity;
import com.lanroren.fixingman.ui.web.BaseWebViewActivity;
import com.lanroren.fixingman.utils.ApkUpdateUtil;
import com.lanroren.fixingman.utils.AppUtils;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.utils.PermissionUtils;
import com.lanroren.fixingman.utils.ProgressDialogUtil;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.UIUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.view.CommonDialog;
import com.lanroren.fixingman.view.EmptyRecyclerView;
import com.lanroren.fixingman.view.MySwipeRefreshLayout;
import com.lanroren.fixingman.view.RoundImageView1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AMapLocationListener so that mlocationClient delivers its fixes to onLocationChanged,
 * which handles the first-run city check.
 */
public class IndexFragment extends BaseFragment implements AMapLocationListener {

    @BindView(R.id.banner)
    CustomBanner banner;
    @BindView(R.id.simpleDraweeView_index)
    ImageView imgCatSelect1;
    @BindView(R.id.price_tv_1)
    TextView price_tv_1;
    @BindView(R.id.textView_fix)
    TextView txtCatSelect1;
    @BindView(R.id.simpleDraweeView_software_up)
    ImageView imgCatSelect2;
    @BindView(R.id.price_tv_2)
    TextView price_tv_2;
    @BindView(R.id.textView_software_up)
    TextView txtCatSelect2;
    @BindView(R.id.hot_rv)
    EmptyRecyclerView hotRv;
    @BindView(R.id.first_card_name_tv)
    TextView first_card_name;
    @BindView(R.id.first_card_desc_tv)
    TextView first_card_desc;
    @BindView(R.id.second_card_name_tv)
    TextView second_card_name;
    @BindView(R.id.second_card_desc_tv)
    TextView second_card_desc;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.insurance_rl)
    RelativeLayout insurance_rl;
    @BindView(R.id.ll_img_content)
    LinearLayout llImgStr;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    @BindView(R.id.drag_view)
    ImageView drag_view;
    @BindView(R.id.first_card_rl)
    RelativeLayout first_card_rl;
    @BindView(R.id.second_card_rl)
    RelativeLayout second_card_rl;
    @BindView(R.id.fl_select_1)
    RelativeLayout flSelect1;
    @BindView(R.id.fl_select_2)
    RelativeLayout flSelect2;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    /**
     * 提示是否弹出
     */
    boolean isTip;
    /**
     * Recreated by initLocation on every visibility pass, stopped after the first successful fix,
     * and destroyed and nulled in onDestroyView.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Wraps hotAdapter and hotRv; the runnable given to its start call in initHotRecycler loads
     * the categories and the banner ads.
     */
    private RefreshHelper hotHelper;
    private HotRepairAdapter hotAdapter;
    /**
     * Price format pattern chosen in init1 from FixingManApp.isMacao(); String.format uses it with
     * the price as its one argument, so init1 must run before category or card results are drawn,
     * as onSupportVisible orders it.
     */
    private String unit;
    /**
     * Filled from the server by getCityList and overwritten from stored JSON by getCity;
     * onLocationChanged does nothing while it is still null.
     */
    private CityBean cityList;
    private static final String TAG = "IndexFragment";

    /**
     * Region id of the city matched in onLocationChanged; the change-city dialog's submit action
     * saves it as the active region.
     */
    private String cityId = "";
    TextView locationText;
    /**
     * Both dialogs are built once on first use and reused, so their texts and submit actions are
     * set only the first time.
     */
    private CommonDialog commonDialog;
    private CommonDialog reselectDialog;
    /**
     * Set when the user opens CityLocationActivity, so the next first-pass location result skips
     * the city prompt instead of asking again.
     */
    private boolean isFromSelectLocation;
    //避免重复执行定位
    private boolean isResumeFirst = true;
    /**
     * Message id from the most recent push, sent to MessageActivity when the tip bar is tapped.
     */
    String msd_id;
    String region_id;
    /**
     * City name read from preferences in init1 and shown as the top-bar label by initLocationView.
     */
    String city;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    /**
     * Same value as the platform's application-details settings action, used with a package Uri to
     * open this app's settings page.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    /**
     * Mutable holder reused across loads; updateCardView copies id, name and price into it, and
     * the first card's click handler sends it to the detail screen unless its id is "0".
     */
    private CardListBean.ListBean firstCardBean = new CardListBean.ListBean();

    private CardListBean.ListBean secondCardBean = new CardListBean.ListBean();

    /**
     * Created lazily by showCouponDialog and reused on later calls.
     */
    CouponAddDialogFragment couponAddDialogFragment;

    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.card_total_ll)
    LinearLayout card_total_ll;

    @BindView(R.id.hot_title_ll)
    LinearLayout hot_title_ll;


    @Override
    public int provideContentViewId() {
        return R.layout.fragment_index;
    }

    /**
     * Kept so onDestroyView can release the ButterKnife view bindings made in onCreateView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound only after the base class returns the view. The EventBus registration
        // here is matched by the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so the two must stay paired.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases view bindings and the EventBus subscription, then destroys the location client
        // and nulls it so a later initLocation does not destroy it a second time.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @Override
    public void onSupportVisible() {
        // Order matters: init1 sets unit, city and AppGlobals.region_id before initHotRecycler
        // triggers region-scoped loads and before initLocationView shows the city. The tip bar is
        // hidden on every pass, so a tip left over from an earlier push is cleared when the screen
        // returns.
        super.onSupportVisible();
        getTopBar().getLeftContent().setVisibility(View.VISIBLE);
        getTopBar().setVisibility(View.VISIBLE);
        initMq();
        init1();
        initLocation();
        initHotRecycler();
        llTip.setVisibility(View.GONE);
        initLocationView();
        initListener();
    }

    @Override
    public void initView() {
        // Runs the one-shot loads: article headlines for the current region, the update check, and
        // the city list that the first location fix is matched against.
        super.initView();
        initViewFlipper();
        checkVersion();
        getCityList();
    }


    @Override
    public void initTopBar() {
        // Search opens FixActivity in category-search mode for logged-in users only; otherwise the
        // login screen opens and AppGlobals.isCatSearch stays untouched.
        getTopBar().openSearch().setHint(getString(R.string.search_hint));
        getTopBar().setBackImage(0);
        getTopBar().setBgColor(Color.parseColor("#FA9304"));
        getTopBar().setsearchRun(new Runnable() {
            @Override
            public void run() {

                if (!AppGlobals.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                AppGlobals.isCatSearch = true;
                Intent intent = new Intent(getActivity(), FixActivity.class);
                getActivity().startActivity(intent);
            }
        });
        getTopBar().setReset(true);

    }

    private void init1() {

        // Missing preferences default to empty strings, and an empty region id is what
        // onLocationChanged treats as "no region chosen yet".
        city = FixingManApp.getSpUtils().getString("city_name", "");

        AppGlobals.region_id = FixingManApp.getSpUtils().getString("region_id", "");

        unit = FixingManApp.isMacao() ? getContext().getString(R.string.mop_unit) : getContext().getString(R.string.rmb_unit);
        bindListener();
    }

    /**
     * Removes old headline views so a reload does not append duplicates; the flipper stays hidden
     * until setAdView has at least one item to show.
     */
    private void initViewFlipper() {
        if (viewFlipper.getChildCount() > 0) {
            viewFlipper.removeAllViews();
        }
        viewFlipper.setVisibility(View.GONE);

        Log.d(TAG, "initViewFlipper: AppGlobals.region_id " + AppGlobals.region_id);
        FixController.getIndexArticleList(AppGlobals.region_id, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A successful response is handed to setAdView; a failed one only shows the server
                // message, leaving the flipper hidden.
                if (response.isSuccessful()) {
                    ArticleIndexBean articleIndexBean = response.getResult(ArticleIndexBean.class);
                    Log.d(TAG, "onSuccess: setAdView " + articleIndexBean.toString());
                    setAdView(articleIndexBean.getList());
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse response, String throwable) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + throwable);
                }
                Log.d(TAG, "default_err onError: getIndexArticleList");
            }
        });
    }

    /**
     * The null check on llAd covers responses that arrive after the views have been unbound. An
     * empty or null list hides the whole headline row; otherwise one item view per headline is
     * inflated, and tapping it opens the web view with that headline's link and title.
     */
    private void setAdView(final List<ArticleIndexBean.ListBean> list) {
        if (null == llAd) {
            return;
        }
        if (list == null || list.size() <= 0) {
            llAd.setVisibility(View.GONE);
        } else {
            llAd.setVisibility(View.VISIBLE);
            viewFlipper.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                // Final copy of the loop counter so each click listener reads its own list
                // position.
                final int index = i;
                View view = getLayoutInflater().inflate(R.layout.item_viewflipper, null);
                TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                tvText.setText(list.get(i).getTitle());
                viewFlipper.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                        intent.putExtra("base_webview_url", list.get(index).getLink());
                        intent.putExtra("actionbar_title", list.get(index).getTitle());
                        startActivity(intent);
                    }
                });
            }
            // Each headline stays on screen for 3000 ms before the flipper moves to the next one.
            viewFlipper.setFlipInterval(3000);
            viewFlipper.startFlipping();
        }
    }

    /**
     * Creates both message controllers with the current context, then routes every received
     * GeTuiBean onto EventBus as a GeTuiEvent; onMsg subscribes with ThreadMode.MAIN, so its view
     * updates run on the main thread whatever thread delivers the message.
     */
    public void initMq() {
        MessgeController.getInstance(getContext());
        RabbitMqController.getInstance(getContext());
        MessgeController.getInstance(getContext()).setOnMessageReceiveListener(new MessgeController.OnMessageReceiveListener() {
            @Override
            public void receiveBean(GeTuiBean object) {
                Log.d(TAG, "onReceiveMessageData onMsg:GeTuiEvent enter bean " + object.toString());
                GeTuiEvent cityEvent = new GeTuiEvent();
                cityEvent.object = object;
                EventBus.getDefault().post(cityEvent);
            }
        });

    }

    /**
     * Any previous client is destroyed first, because this runs on every visibility pass. The
     * client uses the application context, high-accuracy mode and a 2000 ms interval, but
     * onLocationChanged stops it after the first successful fix, so each call yields one usable
     * result.
     */
    public void initLocation() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        //定位
        mlocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    private void initHotRecycler() {
        // Vertical scrolling is disabled, so the hot list never scrolls on its own and lays out
        // inside the page's own scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSmoothScrollbarEnabled(false);
        hotRv.setLayoutManager(layoutManager);
        hotAdapter = new HotRepairAdapter(getActivity());
        hotRv.setAdapter(hotAdapter);
        hotHelper = RefreshHelper.newInstance(hotAdapter, hotRv);
        // The loader requests categories and banner ads together, so starting or refreshing the
        // hot list also refreshes the featured tiles, cards and banner.
        hotHelper.start(new Runnable() {
            @Override
            public void run() {
                getCatList();
                getIndexAdlist();
            }
        });
        hotHelper.setPageIndex(1);
    }

    /**
     * One response carries three parts: hot categories for the list, best categories for the two
     * featured tiles, and index cards for the service cards. All view updates are posted to the
     * main-thread handler because the callback thread is not guaranteed here.
     */
    public void getCatList() {
        Log.d(TAG, "getCatList:AppGlobals.region_id " + AppGlobals.region_id);
        FixController.getCatList(AppGlobals.region_id, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    if (response == null) {
                        return;
                    }
                    final IndexCat bean = response.getResult(IndexCat.class);

                    if (bean == null) {
                        return;
                    }

                    final List<IndexCat.IndexCardBean> cardList = bean.getIndex_card();

                    UIUtils.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (bean == null) {
                                return;
                            }
                            // Clearing before setData makes a reload replace the rows instead of
                            // appending to them.
                            hotHelper.clear();

                            // Only a null hot_cat hides the section title; an empty list still
                            // shows the title above no rows.
                            hot_title_ll.setVisibility(bean.getHot_cat() == null ? View.GONE : View.VISIBLE);
                            hotHelper.setData(bean.getHot_cat());
                            hotAdapter.notifyDataSetChanged();

                            updateSelectUI(bean.getBest_cat());
                            updateCardView(cardList);
                        }
                    });


                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse response, String throwable) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + throwable);
                }
                Log.d(TAG, "default_err onError: getCatList");
            }
        }));
    }

    /**
     * With 0 best categories both tile rows are hidden; with 1 only the first tile shows and
     * flSelect2 is hidden; with 2 or more both show and any further entries are ignored. flSelect2
     * is made visible again explicitly because an earlier load may have hidden it. Prices are unit
     * formatted with min_price, followed by the up_s suffix.
     */
    private void updateSelectUI(final List<IndexCat.BestCatBean> list) {
        Log.d(TAG, AppGlobals.region_id + "updateSelectUI: unit " + unit);
        if (null == list || list.size() < 1) {
            llImg.setVisibility(View.GONE);
            llImgStr.setVisibility(View.GONE);
        } else {
            llImg.setVisibility(View.VISIBLE);
            llImgStr.setVisibility(View.VISIBLE);
            ImageLoader.intoFor120Default(getActivity(), list.get(0).getCat_img(), imgCatSelect1);
            txtCatSelect1.setText(list.get(0).getCat_name());
            price_tv_1.setText(String.format(unit, list.get(0).getMin_price()) + getString(R.string.up_s));

            // The first tile always opens QuickFixActivity and passes nothing from its category,
            // while the second passes its category ids and names to FixActivity.
            flSelect1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppGlobals.isLogin()) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        return;
                    }


                    startActivity(new Intent(getActivity(), QuickFixActivity.class));
                }
            });


            if (list.size() < 2) {
                flSelect2.setVisibility(View.GONE);
            } else {
                flSelect2.setVisibility(View.VISIBLE);
                ImageLoader.intoFor120Default(getActivity(), list.get(1).getCat_img(), imgCatSelect2);
                txtCatSelect2.setText(list.get(1).getCat_name());
                price_tv_2.setText(String.format(unit, list.get(1).getMin_price()) + getString(R.string.up_s));

                flSelect2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppGlobals.isLogin()) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }


                        // Set before FixActivity starts so that activity can tell it was entered
                        // from a featured category.
                        AppGlobals.isSkipCat = true;
                        Intent intent = new Intent(getActivity(), FixActivity.class);
                        intent.putExtra("cat_id", list.get(1).getCat_ids());
                        intent.putExtra("cat_value", list.get(1).getCat_name());
                        intent.putExtra("cat_names", list.get(1).getCat_names());
                        getActivity().startActivity(intent);
                    }
                });
            }
        }


    }

    /**
     * Runs on each ad-list success, so the banner pages are rebuilt on every refresh. Each page is
     * a rounded image view with a 2.67 dp corner radius filled from the ad's image, and
     * auto-turning advances every 5000 ms.
     */
    private void updateADUI(AdBean adBean) {
        banner.setPages(new CustomBanner.ViewCreator() {
            @Override
            public View createView(Context context, int position) {
                RoundImageView1 imageView = new RoundImageView1(getActivity());
                imageView.setBorderRadius(ViewUtils.dp2px(2.67f));
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, Object o) {
                AdBean.Ad ad = (AdBean.Ad) o;
                Log.d(TAG, "getIndexAdlist:o " + o.toString());
                ImageLoader.intoFor120(getActivity(), ad.getImg(), (ImageView) view);
            }
        }, adBean.getList());
        banner.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            @Override
            public void onPageClick(int position, Object o) {
                AdBean.Ad ad = (AdBean.Ad) o;
                Log.d(TAG, "onPageClick:AdBean.Ad  " + ad.toString());
                // Tapping a page opens FixActivity with banner=true and the ad link only when the
                // link is non-empty; an empty link does nothing.
                String url = ad.getAd_link();
                if (!url.isEmpty()) {
                    Intent intent = new Intent(getActivity(), FixActivity.class);
                    intent.putExtra("banner", true);
                    intent.putExtra("link", url);
                    getActivity().startActivity(intent);
                }
            }
        });
        banner.startTurning(5000);
    }


    /**
     * Called from init1, so listeners are reattached on every visibility pass; each assignment
     * replaces the previous listener rather than adding one.
     */
    private void bindListener() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //延迟一秒取消刷新动画
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);

                //然后开始刷新数据
                getCatList();
                getIndexAdlist();
            }
        });

        drag_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppGlobals.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                Intent intent = new Intent(getActivity(), ServiceTelActivity.class);
                // NEW_TASK is set on this intent only; the other screens here open without extra
                // flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        llTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With notifications disabled, the tap shows a hint, opens this app's details
                // settings and returns without opening messages or hiding the tip. With
                // notifications enabled, it opens MessageActivity for the last pushed message and
                // then hides the tip.
                if (!PermissionUtils.isNotificationEnabled(getActivity())) {
                    ToastUtils.show(getString(R.string.open_notify_permission));

                    if (Build.VERSION.SDK_INT >= 1) {
                        final String action;

                        // 获取应用程序详细资料
                        action = SETTINGS_ACTION;
                        // The "package" scheme with this app's package name tells the settings
                        // screen which app's details to show.
                        Intent intent = new Intent()
                                .setAction(action)
                                .setData(Uri.fromParts("package", FixingManApp.getContext().getPackageName(), null));
                        getContext().startActivity(intent);

                    } else if (Build.VERSION.SDK_INT >= 21) {
                        Intent intent = new Intent().setAction(SETTINGS_ACTION)
                                .setData(Uri.fromParts("package", FixingManApp.getContext().getPackageName(), null));
                        getContext().startActivity(intent);

                    }

                    return;
                }

                Log.d(TAG, "MessageActivity onClick:msg_id " + msd_id);
                // message=1 and msg_id are the same extras that publishNotify puts on the
                // notification's intent, so both entry points open MessageActivity the same way.
                getActivity().startActivity(new Intent(getActivity(), MessageActivity.class).putExtra("message", 1).putExtra("msg_id", msd_id));
                hideTip();
                LogUtils.d("tip", msd_id);
            }
        });

        llCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppGlobals.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                Intent intent = new Intent(getActivity(), ServiceCardActivity.class);

                getActivity().startActivity(intent);

            }
        });

        // Requires login, then opens the detail screen with firstCardBean unless its id is "0", in
        // which case the tap does nothing.
        first_card_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppGlobals.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                if (firstCardBean == null) {
                    return;
                }
                if (firstCardBean.getCard_id().equals("0")) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ServiceCardDetailActivity.class);

                intent.putExtra("extra_bean", firstCardBean);

                getActivity().startActivity(intent);


            }
        });

        // Same rules as the first card, applied to secondCardBean; updateCardView also makes this
        // card unclickable when fewer than two cards load.
        second_card_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppGlobals.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                if (secondCardBean == null) {
                    return;
                }
                if (secondCardBean.getCard_id().equals("0")) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ServiceCardDetailActivity.class);

                intent.putExtra("extra_bean", secondCardBean);

                getActivity().startActivity(intent);

            }
        });
    }

    /**
     * The progress dialog is dismissed on both success and error. The context check skips the
     * dialog once the fragment has detached. Only a version newer than the installed one is offered.
     */
    public void checkVersion() {
        // The wait dialog is shown before the request starts and is dismissed first thing in both
        // callbacks.
        ProgressDialogUtil.setProgressDialog2(getContext(), getContext().getString(R.string.please_waite_str));
        FixController.getVersion("3", new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtil.dismissProgressDialog2();
                if (response.isSuccessful()) {
                    if (getContext() == null) {
                        return;
                    }
                    VersionBean versionBean = response.getResult(VersionBean.class);
                    // The dialog is attached to getFragmentManager() and only opens when
                    // compareVersion returns 1 for the server version against the installed
                    // version name.
                    if (AppUtils.compareVersion(versionBean.getVersion(), AppUtils.getAppVersionName(getContext())) == 1)
                    openAskDialog(versionBean.getUrl(), getFragmentManager());
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse response, String throwable) {
                ProgressDialogUtil.dismissProgressDialog2();
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + throwable);
                }
                Log.d(TAG, "default_err onError: getVersion");
            }
        });
    }

    /**
     * Cancel dismisses the dialog; submit passes the download url to ApkUpdateUtil. The dialog is
     * shown under the tag "updateDialog".
     */
    public void openAskDialog(final String url, FragmentManager fragmentManager) {
        final CommonDialog dialog = new CommonDialog();
        dialog.setTitleStr(getString(R.string.check_update));
        dialog.setContent(getString(R.string.has_new_version_for_update));
        dialog.setCancelStr(getString(R.string.no_update));
        dialog.setSubmitStr(getString(R.string.update));
        dialog.setCancelRun(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
        dialog.setSubmitRun(new Runnable() {
            @Override
            public void run() {
                ApkUpdateUtil.getInstant(getContext()).getApk(url);
            }
        });
        dialog.show(fragmentManager, "updateDialog");
    }

    public void initLocationView() {
        // Existing children are removed first, so repeated visibility passes do not stack location
        // icons in the top bar.
        LinearLayout topBarService = getTopBar().getLeftContent();
        if (topBarService.getChildCount() > 0) topBarService.removeAllViews();
        ImageView img_location = new ImageView(getActivity());
        img_location.setImageResource(R.mipmap.ico_home_location);

        topBarService.addView(img_location);
        locationText = new TextView(getActivity());
        locationText.setText(R.string.locationing);
        locationText.setTextColor(Color.parseColor("#FFFFFF"));
        // 5 dp of horizontal padding separates the label from the location icon and the pull-down
        // arrow on either side.
        locationText.setPadding(UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5), 0);
        topBarService.addView(locationText);

        ImageView img_location_pulldown = new ImageView(getActivity());
        img_location_pulldown.setImageResource(R.mipmap.ico_home_location_pulldown);
        topBarService.addView(img_location_pulldown);

        // Opening the picker sets isFromSelectLocation, so the next first-pass location fix is
        // consumed without a city prompt.
        topBarService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromSelectLocation = true;
                Log.d(TAG, "initView: CityLocationActivity   222222");
                startActivity(new Intent(getActivity(), CityLocationActivity.class));

            }
        });

        // The stored city name wins; with none stored, the label falls back to the hard-coded
        // Macao name.
        if (null != city && !city.isEmpty()) {
            locationText.setText(city);
        } else {
            locationText.setText("澳门特别行政区");
        }


    }

    /**
     * 城市列表: the first-run city check in onLocationChanged looks the located city up in it.
     */
    private void getCityList() {
        FixController.getCityList(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    // Failures and unsuccessful responses are ignored and leave cityList null,
                    // which makes onLocationChanged return before any city check.
                    cityList = response.getResult(CityBean.class);
                }
            }

            @Override
            public void onError(BaseResponse response, String description) {
            }
        });
    }

    /**
     * An empty region id returns the Macao default at once. Otherwise the stored "city_list_json"
     * is parsed into cityList, replacing whatever getCityList loaded, and scanned in order for a
     * matching region id. The first match's name is returned, and no match falls back to the same
     * default.
     */
    private String getCity(String regionId) {
        //默认澳门
        if (regionId.isEmpty()) {
            return "澳门特别行政区";
        }

        String cityJsonData = FixingManApp.getSpUtils().getString("city_list_json", "{}");
        Gson gson = new Gson();
        cityList = gson.fromJson(cityJsonData, CityBean.class);
        List<CityBean.ListBean> allList = cityList.getList();
        for (int i = 0; i < allList.size(); i++) {
            if (regionId.equals(allList.get(i).getRegion_id())) {
                // 找到城市
                return allList.get(i).getRegion_name();
            }
        }
        //没找到城市
        return "澳门特别行政区";
    }

    private void updateCardView(final List<IndexCat.IndexCardBean> cardList) {
        // Posted again to the main-thread handler even though the caller already runs there, so
        // this update runs after the current runnable finishes.
        UIUtils.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {


                // Both containers are shown first and hidden only for a null or empty list. For
                // example, 1 card shows the first card and makes the second INVISIBLE, so it keeps
                // its space but takes no taps; 3 cards show the first two and ignore the rest.
                int size = cardList == null ? 0 : cardList.size();
                card_total_ll.setVisibility(View.VISIBLE);
                insurance_rl.setVisibility(View.VISIBLE);

                if (cardList == null || size == 0) {
                    card_total_ll.setVisibility(View.GONE);
                    insurance_rl.setVisibility(View.GONE);
                    return;
                }

                IndexCat.IndexCardBean firstBean = cardList.get(0);
                // Only id, name and price are copied into the reused holder, so those are the
                // fields the detail screen receives.
                firstCardBean.setCard_id(firstBean.getCard_id());
                firstCardBean.setCard_name(firstBean.getCard_name());
                firstCardBean.setCard_price(firstBean.getCard_price());

                first_card_name.setText(firstBean.getCard_name());
                // The description is the card price formatted with unit, then "/" and the card's
                // own unit string.
                first_card_desc.setText(String.format(unit, firstBean.getCard_price()) + "/" + firstBean.getUnit());
                if (size > 1) {
                    IndexCat.IndexCardBean secondBean = cardList.get(1);
                    secondCardBean.setCard_id(secondBean.getCard_id());
                    secondCardBean.setCard_name(secondBean.getCard_name());
                    secondCardBean.setCard_price(secondBean.getCard_price());

                    second_card_rl.setVisibility(View.VISIBLE);
                    second_card_rl.setClickable(true);

                    second_card_name.setText(secondBean.getCard_name());
                    second_card_desc.setText(String.format(unit, secondBean.getCard_price()) + "/" + secondBean.getUnit());
                } else {
                    second_card_rl.setVisibility(View.INVISIBLE);
                    second_card_rl.setClickable(false);
                }
            }
        });
    }

    public void getIndexAdlist() {
        Log.d(TAG, "getIndexAdlist: enter AppGlobals.region_id " + AppGlobals.region_id);
        // Region-scoped like getCatList, so after a city change both must be requested again to
        // match the new region.
        FixController.getIndexAdList(AppGlobals.region_id, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    AdBean adBean = response.getResult(AdBean.class);
                    updateADUI(adBean);
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse response, String throwable) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + throwable);
                }
                Log.d(TAG, "default_err onError: getIndexAdList");
            }
        }));
    }

    /**
     * Posts UpdateqBadgeViewEvent with 1, where onMsg posts it with 0, and hides the tip bar.
     */
    public void hideTip() {
        isTip = false;
        EventBus.getDefault().post(new UpdateqBadgeViewEvent(1));
        llTip.setVisibility(View.GONE);
    }

    /**
     * Content type 10 is dropped entirely: no tip, badge event, wake-up or notification. Any other
     * type shows the tip with getContent's text, remembers the message id for the tip tap, posts
     * the badge event with 0, wakes the screen and posts a notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(GeTuiEvent geTuiEvent) {
        GeTuiBean beanPush = (GeTuiBean) geTuiEvent.object;
        if (beanPush.getInfo().getContent_type() == 10) {
            return;
        }

        llTip.setVisibility(View.VISIBLE);
        txtTip.setText(getContent(beanPush.getInfo().getContent_type()));
        msd_id = beanPush.getInfo().getMsg_id();

        EventBus.getDefault().post(new UpdateqBadgeViewEvent(0));
        isTip = true;


        wakeUpAndUnlock();
        publishNotify(getString(R.string.app_name), beanPush.getInfo().getMsg_id());

    }

    /**
     * Does nothing for logged-out users or when no fragment manager is attached; otherwise it
     * shows the single reused coupon dialog.
     */
    public void showCouponDialog() {

        if (!AppGlobals.isLogin()) {
            return;
        }

        if (getFragmentManager() == null) {
            return;
        }
        if (couponAddDialogFragment == null) {
            couponAddDialogFragment = new CouponAddDialogFragment();
        }
        couponAddDialogFragment.show(getFragmentManager(), "CouponAddDialogFragment");
    }


    /**
     * Static and uses the application context, so it needs no attached activity. If the screen is
     * off, a wake lock with ACQUIRE_CAUSES_WAKEUP turns it on, with a 10000 ms timeout, and is
     * then released. The keyguard is then re-enabled and disabled through a "unLock" keyguard
     * lock.
     */
    public static void wakeUpAndUnlock() {
        //点亮屏幕
        PowerManager pm = (PowerManager) FixingManApp.getContext().getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            //点亮屏幕
            wl.acquire(10000);
            //释放
            wl.release();
        }
        //解锁
        KeyguardManager km = (KeyguardManager) FixingManApp.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        //解锁
        kl.reenableKeyguard();
        kl.disableKeyguard();

    }

    /**
     * The message argument becomes the notification title, and the body is always the
     * unread-message string. On O and later, a high-importance channel "fixingman_01" is created
     * first; creating it again with the same id does not add a second channel.
     */
    @SuppressLint("NewApi")
    public void publishNotify(String message, String msgId) {
        String channelId = getString(R.string.app_name);
        NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            NotificationChannel channel = new NotificationChannel("fixingman_01", channelId, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);

            Intent intent = new Intent(getContext(), MessageActivity.class);
            intent.putExtra("msg_id", msgId);
            intent.putExtra("message", 1);
            intent.putExtra("test", "11111");
            Log.d(TAG, "MessageActivity publishNotify: msg_id " + msgId);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so tapping the notification opens the most recently pushed msg_id.
            PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            notification = new Notification.Builder(getContext())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setChannelId("fixingman_01")
                    .setContentText(getString(R.string.has_unread_msg))
                    .setSmallIcon(R.mipmap.ic_logo)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentTitle(message)
                    .build();
        } else {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            intent.putExtra("msg_id", msgId);
            intent.putExtra("message", 1);
            PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Below O, NotificationCompat builds the notification without a channel and without
            // setDefaults, carrying the same intent extras except "test".
            notification = new NotificationCompat.Builder(getContext())
                    .setContentIntent(pendingIntent)
                    .setContentText(getString(R.string.has_unread_msg))
                    .setSmallIcon(R.mipmap.ic_logo)
                    .setContentTitle(message)
                    .setAutoCancel(true)
                    .build();
        }
        // A fixed id means each new push replaces the previous notification instead of adding
        // another.
        manager.notify(111123, notification);

    }

    /**
     * Types 1 to 9 map to tip strings, with 5 and 6 sharing order_tip_5; any other value returns
     * null, which onMsg then sets as the tip text.
     */
    private String getContent(int content_type) {
        String content = null;
        switch (content_type) {
            case 1:
                content = getString(R.string.order_tip_1);
                break;
            case 2:
                content = getString(R.string.order_tip_2);
                break;
            case 3:
                content = getString(R.string.order_tip_3);
                break;
            case 4:
                content = getString(R.string.order_tip_4);
                break;
            case 5:
                content = getString(R.string.order_tip_5);
                break;
            case 6:
                content = getString(R.string.order_tip_5);
                break;
            case 7:
                content = getString(R.string.order_tip_7);
                break;
            case 8:
                content = getString(R.string.order_tip_8);
                break;
            case 9:
                content = getString(R.string.order_tip_9);
                break;
        }
        Log.d(TAG, "GeTuiEvent getContent:content_type " + content_type);
        return content;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A non-zero error code is only logged; nothing is retried here, and the next attempt
        // happens when initLocation runs again.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);
                //定位后取消定位服务
                mlocationClient.stopLocation();
                if (isResumeFirst) {
                    // Returning from the city picker consumes both flags and skips the prompt for
                    // good, since the user has already chosen a city.
                    if (isFromSelectLocation) {
                        isResumeFirst = false;
                        isFromSelectLocation = false;
                        return;
                    }

                    String regionName = aMapLocation.getCity();

                    // Returning here leaves isResumeFirst true, so the check runs again on the
                    // next fix after a later initLocation, once cityList has loaded.
                    if (regionName == null || cityList == null) {
                        return;
                    }

                    // The prompt is considered only when no region is saved and the located city
                    // differs from the stored city name.
                    if (AppGlobals.region_id == null || AppGlobals.region_id.isEmpty()) {

                        if (!regionName.equals(FixingManApp.getSpUtils().getString("city_name"))) {
                            boolean isOpenCity = false;
                            List<CityBean.ListBean> allList = cityList.getList();
                            for (int i = 0; i < allList.size(); i++) {
                                CityBean.ListBean bean = allList.get(i);
                                if (bean.getRegion_name().equals(regionName)) {
                                    isOpenCity = true;
                                    // 找到城市
                                    cityId = bean.getRegion_id();
                                    break;
                                }

                                // Matches Macao across both spellings. For example, a fix
                                // reporting "澳門" against a list entry "澳门特别行政区" fails the
                                // exact-name test, but isAoMen is true for both, so that entry's
                                // region id is taken. Each entry gets the exact test first, then
                                // this one.
                                if (isAoMen(regionName) && isAoMen(bean.getRegion_name())) {
                                    cityId = bean.getRegion_id();
                                    isOpenCity = true;
                                    break;
                                }
                            }

                            // A city in the list offers to switch to it; a city not found shows
                            // the "not open here" dialog that leads to the city picker.
                            if (isOpenCity) {
                                showChangeCityDialog(aMapLocation);

                            } else {
                                showCityErrDialog();
                            }
                        }
                    }

                    isResumeFirst = false;
                }


            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * The dialog and its submit action are built on the first call only, so the action keeps the
     * location passed on that call. Submit shows and saves the located city and cityId, updates
     * AppGlobals.region_id, reloads categories and ads, and posts a CityEvent with the new region.
     */
    private void showChangeCityDialog(final AMapLocation aMapLocation) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog();
            commonDialog.setSubmitStr(getString(R.string.change));
            commonDialog.setCancelStr(getString(R.string.no_change));
            commonDialog.setCancelTextColor(Color.parseColor("#007AFF"));
            commonDialog.setContentClickEnable(false);
            commonDialog.setTitleStr(getString(R.string.want_change_current_city))
                    .setContent(getString(R.string.change_city_desc));
            commonDialog.setSubmitRun(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run: cityId" + cityId);
                    //点击确定
                    locationText.setText(aMapLocation.getCity());
                    FixingManApp.getSpUtils().putString("city_name", aMapLocation.getCity());
                    FixingManApp.getSpUtils().putString("region_id", cityId);
                    AppGlobals.region_id = region_id = cityId;

                    getCatList();
                    getIndexAdlist();

                    CityBean.ListBean bean = new CityBean.ListBean();
                    bean.setRegion_id(cityId);
                    bean.setRegion_name(aMapLocation.getCity());

                    CityEvent cityEvent = new CityEvent();
                    cityEvent.object = bean;
                    EventBus.getDefault().post(cityEvent);

                }
            });
        }

        // Shown only if it is not already added and no fragment with the tag "commonDialog"
        // exists, so repeated calls never stack two dialogs.
        if (!commonDialog.isAdded() && getActivity() != null && getActivity().getSupportFragmentManager().findFragmentByTag("commonDialog") == null) {
            commonDialog.show(getActivity().getSupportFragmentManager(), "commonDialog");
        }

    }

    /**
     * Built once. Its submit action marks isFromSelectLocation and opens the city picker, so the
     * next fix after returning does not prompt again.
     */
    private void showCityErrDialog() {
        if (reselectDialog == null) {
            reselectDialog = new CommonDialog();
            reselectDialog.setCancelStr(getString(R.string.cancel));
            reselectDialog.setSubmitStr(getString(R.string.reselect));
            reselectDialog.setCancelTextColor(Color.parseColor("#007AFF"));
            reselectDialog.setContentClickEnable(false);
            reselectDialog.setTitleStr(getString(R.string.current_city_no_open))
                    .setContent(getString(R.string.reselect_city_desc));
            reselectDialog.setSubmitRun(new Runnable() {
                @Override
                public void run() {
                    isFromSelectLocation = true;
                    Log.d(TAG, "initView: CityLocationActivity   333333");
                    startActivity(new Intent(getActivity(), CityLocationActivity.class));
                }
            });
        }
        // Same duplicate guard as the change-city dialog, keyed on the tag "reselectDialog".
        if (!reselectDialog.isAdded() && getActivity() != null && getActivity().getSupportFragmentManager().findFragmentByTag("reselectDialog") == null) {
            reselectDialog.show(getActivity().getSupportFragmentManager(), "reselectDialog");
        }

    }

    /**
     * True when the name contains either the traditional or the simplified spelling; the boxed
     * Boolean is unboxed where it is used in the && test.
     */
    private Boolean isAoMen(String city) {
        if (city.contains("澳門") || city.contains("澳门")) {
            return true;
        }
        return false;
    }
}
