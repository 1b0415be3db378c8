/*
 * Shows the detail screen of one mall product. The fragment reads the product key from its
 * arguments and starts a location client. The first successful location fix triggers the product
 * request, whose response fills the banner, the first comment, the HTML description, the prices,
 * the shop name and the parameter popup. mData and collection_status carry the loaded product and
 * the favourite flag from that response to the click listeners. The cart and buy-now buttons both
 * post a one-item JSON list; buy-now then confirms an order and opens the order screen, while
 * add-to-cart refreshes the top-bar cart badge.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.donkingliang.banner.CustomBanner;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CommonBean;
import com.lanroren.fixingman.model.bean.GoodsBean;
import com.lanroren.fixingman.model.bean.GoodsInfo;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mall.adapter.MallCommentAdapter2;
import com.lanroren.fixingman.utils.ClickProxy;
import com.lanroren.fixingman.utils.FullyGridLayoutManager;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.ProgressDialogUtil;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.UIUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.view.GoodsParamView;
import com.lanroren.fixingman.view.HorizontalRecylerView;
import com.zyyoona7.lib.EasyPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the location listener itself, so fixes arrive in onLocationChanged once initLocation
 * registers this fragment with the client.
 */
public class MallGoodDetail extends BaseFragment implements AMapLocationListener {
    @BindView(R.id.banner)
    CustomBanner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_commits)
    TextView tvCommits;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.ll_param)
    LinearLayout llParam;
    @BindView(R.id.ll_shop2)
    LinearLayout llShop2;
    @BindView(R.id.tv_shop_name)
    TextView txtShopName;

    @BindView(R.id.txt_more_mall)
    TextView txtMoreMall;


    @BindView(R.id.ll_comment_content)
    LinearLayout llCommentContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_all_comments)
    TextView tvAllComments;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.ll_into_shop)
    LinearLayout llIntoShop;

    @BindView(R.id.tv_buy_now)
    TextView tvToBuy;
    /**
     * Stays null until the product request succeeds, which is why every listener that reads it
     * checks for null first.
     */
    GoodsBean mData;
    /**
     * Raw key from the arguments; getGoodsInfo sends it either as a goods id or as a goods sn,
     * depending on isGoods_id.
     */
    String goods_id;
    /**
     * "1" means favourited and any other value means not; it starts at "0", is replaced from the
     * product response, and is flipped by updateGoodsCollectionStatus.
     */
    String collection_status = "0";

    @BindView(R.id.ll_cookbook)
    LinearLayout llCookbook;
    @BindView(R.id.rv_cookbook_list)
    HorizontalRecylerView rvCookBookList;
    @BindView(R.id.ll_collection_goods)
    LinearLayout llCollectionGoods;
    @BindView(R.id.img_collection)
    ImageView imgCollectionGoods;
    @BindView(R.id.tv_collection)
    TextView tvCollectionGoods;
    @BindView(R.id.ll_pop_content)
    LinearLayout llPopContent;

    @BindView(R.id.fl_content)
    RelativeLayout flContent;
    @BindView(R.id.img_portrait)
    CircularImageView imgPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_comment_title)
    LinearLayout llCommentTitle;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.txt_intomall)
    TextView txtIntoMall;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_windows)
    LinearLayout llWindow;
    Unbinder unbinder;

    /**
     * Built lazily on the first tap of the parameter row and reused for later taps.
     */
    EasyPopup mEasyPopup;
    private MallCommentAdapter2 mallAdapter;
    private static final String TAG = "MallGoodDetail";
    /**
     * A format pattern, not a plain suffix: the price is passed through String.format with it as
     * the pattern.
     */
    private String unit;
    /**
     * Longitude and latitude stay null until the first successful fix; they are sent with the
     * product request and handed to the more-goods screen.
     */
    private String longitude;
    private String latitude;
    /**
     * When true, the key is sent as a goods id; when false, it is sent as a goods sn.
     */
    boolean isGoods_id;
    @Override
    public void initData() {
        ProgressDialogUtil.setProgressDialog2(getContext(), getString(R.string.please_waite_str));
        getCartGoodsNum();
        // Requires an arguments bundle; if none is set, getArguments() returns null and this line
        // throws.
        goods_id = getArguments().getString("goods_id");
        isGoods_id = getArguments().getBoolean("isGoods_id",false);
    }

    @Override
    public void initTopBar() {
        // The cart icon sends logged-out users to login through an EventBus event instead of
        // opening the cart.
        getTopBar().setReset(true)
                .setRightImage(R.mipmap.ico_shoppingcar).onRightClick(new Runnable() {
            @Override
            public void run() {
                if(AppGlobals.isLogin()==false){
                    EventBus.getDefault().post(new JumpLogin());
                    return;
                }
                MallCarFragment fragment = new MallCarFragment();
                start(fragment, SINGLETASK);
            }
        });
        getTopBar().setTitle(getString(R.string.shop_detail))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding here fills the @BindView fields. The
        // unbinder is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void initView() {
        // Three-column grid with vertical scrolling switched off, so the comment images size to
        // their content inside the outer page instead of scrolling on their own.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, FullyGridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(manager);

        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override

            public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, itemView, parent, state);
                // Gap = (screen width − two 15dp margins − one 86dp cell per column) / 6. For
                // example, with the constant at 3 on a 1080px screen at density 3: (1080 − 90 −
                // 774) / 6 = 36px.
                int topPadding = (ViewUtils.getScreenWidth(getContext()) - 2 * ViewUtils.dp2px(15) - AppGlobals.PICTURE_SELECT_MAX_NUM * ViewUtils.dp2px(86)) / 6;
                int pos = parent.getChildLayoutPosition(itemView);
                int space = topPadding;
                // Items in the first column get no left offset and items in the last column get no
                // right offset; middle items get the gap on both sides.
                if (pos % AppGlobals.PICTURE_SELECT_MAX_NUM == 0) {
                    outRect.left = 0;
                    outRect.right = space;
                } else if (pos % AppGlobals.PICTURE_SELECT_MAX_NUM == (AppGlobals.PICTURE_SELECT_MAX_NUM - 1)) {
                    outRect.right = 0;
                    outRect.left = space;
                } else {
                    outRect.right = space;
                    outRect.left = space;
                }
            }
        });
        // The adapter holds only the images of the first comment; initComment fills it.
        mallAdapter = new MallCommentAdapter2(getActivity());
        recycler.setAdapter(mallAdapter);
        // Location starts last; the product itself loads only after the first fix arrives.
        initLocation();
    }

    @Override
    public void initListener() {

        // Every tap toggles the favourite flag and sends the new value to the server.
        llCollectionGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateGoodsCollectionStatus();
            }
        });
       // Opens the shop screen only after the product has loaded with supplier info; the
       // txtIntoMall listener below does the same.
       llIntoShop.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (mData != null) {
                   if(mData.getSupplierInfo()!=null){
                       MallSupplier into = new MallSupplier();
                       into.supplier_id = mData.getSupplierInfo().getSupplier_id();
                       into.star = mData.getSupplierInfo().getServer_grade();
                       into.name = mData.getSupplierInfo().getShop_name();
                       start(into);
                   }
               }
           }
       });
       // The listener is wrapped by ClickProxy with the value 2000 before it is set on the view.
       tvCart.setOnClickListener(ClickProxy.getClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               //加入购物车
               if(AppGlobals.isLogin()==false){
                   EventBus.getDefault().post(new JumpLogin());
                   return;
               }
               List<GoodsInfo> goods_info = new ArrayList<>();
               GoodsInfo info = new GoodsInfo();
               // When the product has not loaded, no goods id is set on the item, but it is still
               // sent with number "1" and an empty spec.
               if(mData!=null){
                  if(mData.getGoodsInfo()!=null){
                      info.setGoods_id(mData.getGoodsInfo().getGoods_id()+"");
                  }
               }
               info.setNumber("1");
               info.setSpec("");
               goods_info.add(info);
               // Serialises a one-element list, such as [{goods_id:"…",number:"1",spec:""}], and
               // sends it as a plain cart add.
               addToCart( new Gson().toJson(goods_info),false);
           }
       },2000));
       tvToBuy.setOnClickListener(ClickProxy.getClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(AppGlobals.isLogin()==false){
                   EventBus.getDefault().post(new JumpLogin());
                   return;
               }
               //立即购买
               if(mData!=null){
                   if(mData.getGoodsInfo()!=null){
                       List<GoodsInfo> goods_info = new ArrayList<>();
                       GoodsInfo info = new GoodsInfo();
                      info.setGoods_id(mData.getGoodsInfo().getGoods_id()+"");
                       info.setNumber("1");
                       info.setSpec("");
                       goods_info.add(info);
                       addToCart( new Gson().toJson(goods_info),true);
                   }
               }

           }
       },2000));
       // The more-goods screen gets the product's parent_id and the current coordinates, which may
       // still be null.
       txtMoreMall.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(mData!=null){
                   if (mData.getGoodsInfo() != null) {
                       MoreOtherGoods more = new MoreOtherGoods();
                       more.parent_id = mData.getGoodsInfo().getParent_id();
                       more.longitude = longitude;
                       more.latitude = latitude;
                       start(more);
                   }
               }
           }
       });

        // Uses the raw goods_id from the arguments, so this works even before the product response
        // arrives.
        tvAllComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragMallGoodsCommentList list =new FragMallGoodsCommentList();
                list.goods_id = goods_id;
                start(list);
            }
        });
        txtIntoMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null) {
                    if(mData.getSupplierInfo()!=null){
                        MallSupplier into = new MallSupplier();
                        into.supplier_id = mData.getSupplierInfo().getSupplier_id();
                        into.star = mData.getSupplierInfo().getServer_grade();
                        into.name = mData.getSupplierInfo().getShop_name();
                        start(into);
                    }
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        // Dismisses the dialog in case the product request never finished, then stops and releases
        // the location client. The client field is nulled so it is not touched again.
        super.onDestroyView();
        ProgressDialogUtil.dismissProgressDialog2();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        // Unbinding last leaves the bound views unusable; async callbacks check getView() or
        // getActivity() before touching them.
        unbinder.unbind();
    }

    @Override
    public void dataResume() {
        getCartGoodsNum();
    }

    /**
     * Flips the flag before the request and sends the new value. The icon and label change only
     * after a successful response, and only while the view still exists.
     */
    private void updateGoodsCollectionStatus(){
        if("1".equals(collection_status)){
            collection_status = "0";
        }else {
            collection_status ="1";
        }
        FixController.updateGoodsCollectionStatus(AppGlobals.getUser().getUser_id(),
                goods_id,
                collection_status,
                CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(response.getMsg());
                    return;
                }
                if (getView() == null) {
                    return;
                }

                if("1".equals(collection_status)){
                    imgCollectionGoods.setImageResource(R.mipmap.icon_collection_pre);
                    tvCollectionGoods.setText(R.string.collectioned);
                }else{
                    imgCollectionGoods.setImageResource(R.mipmap.icon_collection_nor);
                    tvCollectionGoods.setText(R.string.collection);
                }
            }

            @Override
            public void onError(BaseResponse body, String message) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + message);
                }
            }
        }));
    }
    /**
     * buyNow is sent as "1" or "0". On success, buy-now reads the new cart record from the result
     * and confirms it; a plain add shows a toast and refreshes the badge.
     */
    private void addToCart(String goods_info, boolean isBuyNow) {
        String buyNow = "0";
        if (isBuyNow) {
            buyNow = "1";
        }
        Log.d(TAG, "addToCart: goods_info");
        FixController.addToCart(AppGlobals.getUser().getUser_id(),
                goods_info,
                buyNow,
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if(response.isSuccessful()){
                            if(isBuyNow){
                                CommonBean bean = response.getResult(CommonBean.class);
                                confirmOrder(bean);
                            }else{
                                ToastUtils.show(getString(R.string.add_to_cart));
                                getCartGoodsNum();
                            }
                        }else{
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String message) {

                    }
                });
    }
    /**
     * Confirms the cart record created by buy-now. On success it opens the order screen, passing
     * that same rec_id under the "rec_ids" key.
     */
    private void confirmOrder(CommonBean commonBean) {
        FixController.confirmOrder(AppGlobals.getUser().getUser_id(),
                commonBean.getRec_id(),
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if(response.isSuccessful()){
                            MallOrderFragment mallOrderFragment = new MallOrderFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("rec_ids", commonBean.getRec_id());
                            mallOrderFragment.setArguments(bundle);
                            start(mallOrderFragment);
                        }else{
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String message) {
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + message);
                        }
                    }
                });
    }

    private void getCartGoodsNum(){
        // An empty user id means nobody is logged in, so no request is made and the badge stays as
        // it is.
        if(TextUtils.isEmpty(AppGlobals.getUser().getUser_id())){
            return;
        }
        FixController.getCartGoodsNum(AppGlobals.getUser().getUser_id(),
                AppGlobals.region_id, new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if(response.isSuccessful()){
                            CommonBean commonBean = response.getResult(CommonBean.class);
                            // The response can arrive after the screen is gone, so the badge is
                            // set only while the activity and top bar still exist.
                            if(getActivity()==null||getActivity().isFinishing()){
                                return;
                            }
                            if(getTopBar()==null){
                                return;
                            }
                            // A count of zero hides the badge instead of showing "0".
                            if(commonBean.getNumber()==0){
                                getTopBar().setBadgeHide();
                            }else{
                                getTopBar().setBadgeNum(commonBean.getNumber());
                            }

                        }else{
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String message) {
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err)+message);
                        }
                    }
                });
    }
    /**
     * Exactly one of the two key parameters carries the value and the other is an empty string.
     * For example, isGoods_id true with "123" gives goods_sn "" and goods_id_new "123".
     */
    private void getGoodsInfo(String goods_id) {

        String goods_sn = "";
        String goods_id_new = "";
        if(isGoods_id){
            goods_id_new = goods_id;
        }else{
            goods_sn= goods_id;
        }
        FixController.getGoodsInfo(goods_sn,
                AppGlobals.getUser().getUser_id(),
                longitude, latitude, goods_id_new, new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The dialog is dismissed before the view check, so it closes even when
                        // the view has already gone.
                        ProgressDialogUtil.dismissProgressDialog2();
                        if (getView() == null) {
                            return;
                        }
                        if(response.isSuccessful()){
                            GoodsBean result = response.getResult(GoodsBean.class);
                            if (result != null) {
                                mData = result;
                                // Set before initbaseInfo runs, because that method picks the
                                // favourite icon from this field.
                                collection_status = ""+result.getCollectionStatus();
                                initAdList(result.getGoodsImg());
                                initComment(result.getGoodsComment());
                                initWebview(result.getGoodsDesc());
                                initbaseInfo(result.getGoodsInfo());
                                // Supplier info is optional; without it the shop name is left
                                // unchanged.
                                if(result.getSupplierInfo()!=null){
                                    initSupplier(result.getSupplierInfo());
                                }
                                initParam(result.getGoodsParam());
                            }
                        }else{
                            ToastUtils.show(response.getMsg());
                        }

                    }

                    @Override
                    public void onError(BaseResponse response, String message) {
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err)+message);
                        }
                    }
                });
    }


    /**
     * Shows only the newest entry in the list, which is the first element, and hides the whole
     * comment block when the list is null or empty.
     */
    private void initComment(List<GoodsBean.GoodsCommentBean> data) {
        if (data == null || data.isEmpty()) {
            llCommentContent.setVisibility(View.GONE);
        } else {
            llCommentContent.setVisibility(View.VISIBLE);
            GoodsBean.GoodsCommentBean bean = data.get(0);
            ImageLoader.into(getActivity(), bean.getPortrait(), imgPortrait);
            tvName.setText(bean.getUser_name());
            tvComment.setText(bean.getContent());
            tvTime.setText(bean.getTime());
            mallAdapter.setList(bean.getImage());
        }
    }


    /**
     * Each banner page is a bare ImageView. updateUI casts every item to GoodsImgBean, so the list
     * must contain only that type.
     */
    private void initAdList(List<?> eList) {
        banner.setPages(new CustomBanner.ViewCreator() {
            @Override
            public View createView(Context context, int position) {
                ImageView imageView = new ImageView(context);
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, Object data) {
                GoodsBean.GoodsImgBean item = (GoodsBean.GoodsImgBean) data;
                ImageView imageView = (ImageView) view;
                ImageLoader.intoFor120(getContext(), item.getThumb_url(), imageView);
            }
        },eList);
    }

    private void initWebview(String goodsDesc) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Prepended CSS forces description images to the WebView width with proportional height,
        // so wide images do not overflow. Wide-viewport and overview mode fit the page to the
        // screen.
        String html = "<style>img{width: 100%!important;height: auto!important;} p{width:100%;}</style>";
        webview.loadDataWithBaseURL(null, html + goodsDesc, "text/html", "utf-8", null);
    }

    private void initbaseInfo(GoodsBean.GoodsInfoBean data) {
        // Picks the currency pattern by region; both shop and market prices are formatted with it.
        if(FixingManApp.isMacao()){
            unit = getString(R.string.mop_unit);
        }else{
            unit = getString(R.string.rmb_unit);
        }
        tvTitle.setText(data.getGoods_name());
        tvDescribe.setText(data.getGoods_brief());
        tvPrice.setText(String.format(unit,data.getShop_price()));
        tvMarketPrice.setText(String.format(unit,data.getMarket_price()));
        // The strike-through marks the market price as the original price next to the shop price.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvDiscount.setText(getString(R.string.discount2) + data.getDiscount() + getString(R.string.discount));
        tvCommits.setText(data.getComment_counts() + getString(R.string.personal_valuation));
        tvBuy.setText(data.getSold_counts() + getString(R.string.people_have_bought));

        // Mirrors the favourite state loaded from the response; the same icon and label pairs are
        // used in updateGoodsCollectionStatus.
        if("1".equals(collection_status)){
            imgCollectionGoods.setImageResource(R.mipmap.icon_collection_pre);
            tvCollectionGoods.setText(R.string.collectioned);
        }else{
            imgCollectionGoods.setImageResource(R.mipmap.icon_collection_nor);
            tvCollectionGoods.setText(R.string.collection);
        }

    }
    /**
     * Only the shop name is shown; the rest of the supplier info is read later by the into-shop
     * listeners through mData.
     */
    private void initSupplier(GoodsBean.SupplierInfoBean data){
        txtShopName.setText(data.getShop_name());
    }
    /**
     * Builds the popup content once per product load, with one GoodsParamView row per parameter. A
     * null list throws in the loop.
     */
    private void initParam(List<GoodsBean.GoodsParamBean> eLList) {
        final View popContentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_mallgoodsparam, null);
        LinearLayout container = (LinearLayout) popContentView.findViewById(R.id.param_container);

        for (GoodsBean.GoodsParamBean bean : eLList) {
            GoodsParamView view = new GoodsParamView(getContext());
            view.setName(bean.getName());
            view.setContent(bean.getValue());
            view.updateUI();
            container.addView(view);
        }
        final TextView tv_close = (TextView) popContentView.findViewById(R.id.tv_close);
        llParam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("initParam", "initParam");
                if (mEasyPopup == null) {
                    Log.d("initParam", "initParam");
                    // The popup is full width and 334dp tall, dims the background to 0.5, and
                    // closes on an outside touch.
                    mEasyPopup = new EasyPopup(getActivity())
                            .setContentView(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(334))
                            .setFocusAndOutsideEnable(true)
                            .setBackgroundDimEnable(true)
                            .setDimValue(0.5f)
                            .setAnimationStyle(R.style.MyPopWindowAnim)
                            .createPopup();
                }
                // Anchored to llPopContent at the bottom of the window.
                mEasyPopup.showAtLocation(llPopContent, Gravity.BOTTOM, 0, 0);
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button lives inside the popup content, so it can only be tapped while
                // the popup is shown, which means mEasyPopup has already been created.
                mEasyPopup.dismiss();
            }
        });
    }

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                longitude = amapLocation.getLongitude() + "";
                latitude = amapLocation.getLatitude() + "";
                // Only the first good fix loads the product. Later fixes, arriving every 2000 ms,
                // only update the stored coordinates for the more-goods screen.
                if(isFirstOpen){
                    getGoodsInfo(goods_id);
                    isFirstOpen = false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
    /**
     * Guards the product request so it runs once per fragment instance, however many fixes arrive.
     */
    private boolean isFirstOpen = true;
    /**
     * Uses the application context so the client does not hold the activity. It locates
     * continuously in high-accuracy mode every 2000 ms until onDestroyView stops it.
     */
    public void initLocation() {
        mlocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
    }







    @Override
    public int provideContentViewId() {
        return R.layout.fragment_malldetail;
    }
}
