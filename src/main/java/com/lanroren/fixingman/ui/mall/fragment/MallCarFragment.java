/*
 * Shows the shopping cart as a list of group headers and goods rows held in the shared
 * CarMultiItem list, where the user selects rows, changes quantities, and then checks out or
 * deletes. initData loads the cart through FixController and fills the adapter. Each selection
 * click then refreshes the total, the bottom button and the selected count through getValue,
 * getSelect and getSelectCount. The top bar switches isEdit between checkout and delete modes,
 * which decides what the bottom button does. Quantity edits reach the server only after a 700 ms
 * pause, and a CartEvent reloads the whole cart.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CarBean;
import com.lanroren.fixingman.model.bean.CarMultiItem;
import com.lanroren.fixingman.model.event.CartEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mall.MallActivity;
import com.lanroren.fixingman.ui.mall.adapter.MallCarAdapter;
import com.lanroren.fixingman.utils.DialogUtil;
import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.view.EmptyCoverView;
import com.lanroren.fixingman.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallCarFragment extends BaseFragment {
    private static final String TAG = "MallCarFragment";

    Unbinder unbinder;
    @BindView(R.id.rv_list)
    EmptyRecyclerView rvList;
    MallCarAdapter mAdapter;
    @BindView(R.id.img_all)
    ImageView imgAll;
    /**
     * True while the bottom button checks out. The top bar's right button sets it false for delete
     * mode, and getSelect and getSelectCount change the button only in their matching mode.
     */
    boolean isEdit = true;
    /**
     * True while the select-all icon shows unselected, so the next tap on imgAll selects
     * everything. getSelectCount recomputes it from the items.
     */
    boolean isAll = true;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_shipping)
    TextView tvShipping;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.ll_sum)
    LinearLayout llSum;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    TextView textView;
    int mCount;
    /**
     * Total quantity of the selected goods, set by getSelectCount and kept so the top bar can
     * restore the checkout label when it leaves delete mode.
     */
    int sum;


    /**
     * Host stored by onAttachToContext. getCartGoodsList stops early while it is still null.
     */
    private Context context;
    /**
     * Format pattern for money amounts, used by getValue. It is set from the region only after a
     * load that returns goods.
     */
    private String unit = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so CartEvent reaches the fragment
        // only while its views are bound.
        EventBus.getDefault().register(this);
        Log.d(TAG, "onCreateView: cccc");
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 on, only the Context overload stores the host; below that, this overload
        // forwards it.
        if (Build.VERSION.SDK_INT < 23) onAttachToContext(activity);
    }

    protected void onAttachToContext(Context context) {
        this.context = context;
    }


    @Override
    public int provideContentViewId() {
        return R.layout.fragment_mallcar;
    }

    @Override
    public void initData() {
        getCartGoodsList();
    }

    public void getCartGoodsList() {
        FixController.getCartGoodsList(AppGlobals.getUser().getUser_id(), AppGlobals.region_id, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A non-successful response, like onError, leaves the list and adapter as they
                // were.
                if (response.isSuccessful()) {
                    CarBean carBean = response.getResult(CarBean.class);
                    // covert fills the shared list that getInstance returns, and the adapter and
                    // every total read from that same list.
                    CarMultiItem.covert(carBean);
                    List<CarMultiItem> lists = CarMultiItem.getInstance();
                    if (lists != null && !lists.isEmpty()) {
                        Log.d(TAG, "onSuccess:items " + lists);

                        // Returns before the adapter is touched when the fragment has no host,
                        // because the unit strings need a Context.
                        if (context == null) {
                            return;
                        }
                        // Macao uses the MOP unit and every other region uses RMB.
                        MallCarFragment.this.unit = FixingManApp.isMacao() ?
                                context.getString(R.string.mop_unit) : context.getString(R.string.rmb_unit);

                        mAdapter.setNewData(lists);
                    } else {
                        // An empty cart shows a cover image and message instead of rows.
                        mAdapter.setEmptyView
                                (new EmptyCoverView(getContext(), R.mipmap.pic_shoppingcar_empty, getString(R.string.nothing_in_shopcart)));
                    }
                }
            }

            @Override
            public void onError(BaseResponse response, String errorMsg) {

            }
        });

    }

    @Override
    public void initTopBar() {
        getTopBar().setReset(true)
                .setTitle(getString(R.string.shopping_cart))
                .setRightImage(0).setRightText(R.string.edit)
                .onRightClick(new Runnable() {
                    @Override
                    public void run() {
                        // Entering delete mode relabels the bottom button as delete, lets
                        // getSelect colour it from the current selection, and hides the totals.
                        if (isEdit) {
                            getTopBar().setRightText(R.string.done);
                            isEdit = false;
                            getSelect();
                            tvValue.setText(getString(R.string.delete));
                            tvSum.setVisibility(View.INVISIBLE);
                            tvShipping.setVisibility(View.INVISIBLE);
                        } else {
                            // Leaving delete mode restores the totals, the orange button and the
                            // checkout label with the last sum.
                            tvSum.setVisibility(View.VISIBLE);
                            tvShipping.setVisibility(View.VISIBLE);
                            isEdit = true;
                            getTopBar().setRightText(getString(R.string.edit));
                            tvValue.setBackgroundColor(Color.parseColor("#FF4600"));
                            tvValue.setText(getString(R.string.accounts) + "（" + sum + "）");
                        }
                    }
                });
        getTopBar().onBackClick(new Runnable() {
            @Override
            public void run() {
                ((MallActivity) context).onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created once, so a recreated view reuses it. It starts with no data until
        // getCartGoodsList calls setNewData.
        if (mAdapter == null) {
            mAdapter = new MallCarAdapter(null, getActivity(), rvList);
        }
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout needs at least one selected item and passes the selection string to the
                // order screen as rec_ids.
                if (isEdit) {
                    if (TextUtils.isEmpty(CarMultiItem.getSelect())) {
                        showTip(getString(R.string.select_goods_tip));
                        return;
                    }
                    MallOrderFragment orderFragment = new MallOrderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("rec_ids", CarMultiItem.getSelect());
                    orderFragment.setArguments(bundle);
                    start(orderFragment);
                } else {
                    // Delete mode ignores the tap when nothing is selected and asks for
                    // confirmation before deleteGoods runs.
                    if (TextUtils.isEmpty(CarMultiItem.getSelect())) {
                        return;
                    }
                    DialogUtil.getSimpleTextDialog(getActivity(), null,
                            getString(R.string.delete_goods_title), null, new Runnable() {
                                @Override
                                public void run() {
                                    deleteGoods();
                                }
                            });
                }
            }
        });

        // The adapter reports a goods row whose number changed. As with the plus and minus
        // buttons, any pending update is cancelled before a new one is scheduled.
        mAdapter.setOnAdapterListener(new MallCarAdapter.OnAdapterListener() {
            @Override
            public void onListener(CarBean.Goods.GoodsInfoBean goodsInfoBean, View view) {
                if (runnable != null) {
                    view.removeCallbacks(runnable);
                }
                updateCartGoodsNum(view, goodsInfoBean.getRec_id(), "" + goodsInfoBean.getGoods_number());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.img_select:
                        CarMultiItem item = (CarMultiItem) adapter.getItem(position);
                        boolean select = item.isSelected();
                        item.setSelected(!select);
                        // find the group header above the clicked goods, or the first item
                        int header = 0;
                        // The loop stops above index 0, so index 0 is the fallback header when no
                        // type 1 item is found before it.
                        for (int i = position; i > 0; i--) {
                            CarMultiItem item1 = (CarMultiItem) adapter.getItem(i);
                            if (item1.getItemType() != 1) {
                                continue;
                            }
                            header = i;
                            break;
                        }
                        item = (CarMultiItem) adapter.getItem(header);
                        // Deselecting a goods row always deselects its header.
                        if (select) {
                            item.setSelected(!select);
                        }
                        // the header is selected once every goods of its group is selected
                        for (int i = 1; i < adapter.getItemCount() - header; i++) {
                            CarMultiItem item1 = (CarMultiItem) adapter.getItem(header + i);
                            if (item1.isSelected() || item1.getItemType() != 2) {
                                if (item1.getItemType() == 1 || i == adapter.getItemCount() - header - 1) {
                                    item.setSelected(true);
                                    break;
                                }
                                continue;
                            }
                            break;
                        }


                        adapter.notifyDataSetChanged();
                        break;

                    case R.id.img_add:
                        if (runnable != null) {
                            view.removeCallbacks(runnable);
                        }
                        CarMultiItem add = (CarMultiItem) adapter.getItem(position);
                        reduceAndAddGoods(view, add, true);
                        break;

                    case R.id.img_reduce:
                        if (runnable != null) {
                            view.removeCallbacks(runnable);
                        }
                        CarMultiItem reduce = (CarMultiItem) adapter.getItem(position);
                        reduceAndAddGoods(view, reduce, false);
                        break;

                    // Sets the header and every row after it, up to the next type 1 item, to the
                    // opposite of the header's previous state.
                    case R.id.img_select_all:
                        CarMultiItem item1 = (CarMultiItem) adapter.getItem(position);
                        boolean select_all = item1.isSelected();
                        for (int i = 0; i + position < adapter.getItemCount(); i++) {
                            CarMultiItem item2 = (CarMultiItem) adapter.getItem(position + i);
                            if (i != 0 && item2.getItemType() == 1) {
                                break;
                            }
                            Log.d("img_select_all", "img_select_all");
                            item2.setSelected(!select_all);
                        }
                        adapter.notifyDataSetChanged();
                        break;

                    // Tapping a row's image, price or title opens that goods' detail page by
                    // goods_id.
                    case R.id.img_cover:
                    case R.id.tv_price:
                    case R.id.tv_title:
                        CarBean.Goods.GoodsInfoBean infoBean = ((CarMultiItem) adapter.getItem(position)).getInfoBean();
                        MallGoodDetail detail = new MallGoodDetail();
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", infoBean.getGoods_id());
                        bundle.putBoolean("isGoods_id", true);
                        detail.setArguments(bundle);
                        start(detail);
                        break;
                }

                // Refreshes the total, the button colour and the count after every child click,
                // but only when the cart has items.
                if (CarMultiItem.getInstance() != null && !CarMultiItem.getInstance().isEmpty()) {
                    getValue();
                    getSelect();
                    getSelectCount();
                }
            }
        });

        imgAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects or clears every item through CarMultiItem.setSelect and flips the icon
                // and isAll to match.
                if (isAll) {
                    imgAll.setImageResource(R.mipmap.ico_select);
                    isAll = false;
                    CarMultiItem.setSelect(true);
                } else {
                    isAll = true;
                    CarMultiItem.setSelect(false);
                    imgAll.setImageResource(R.mipmap.ico_select_nor);
                }
                mAdapter.notifyDataSetChanged();

                if (CarMultiItem.getInstance() != null) {
                    getValue();
                    getSelect();
                    getSelectCount();
                }
            }
        });
    }

    /**
     * Sends quantity 0 for all selected rec_ids, and only on success removes the selected rows,
     * headers included, from the local list.
     */
    private void deleteGoods() {
        FixController.updateCartGoodsNum(AppGlobals.getUser().getUser_id(), CarMultiItem.getSelect(), "0",
                CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        List<CarMultiItem> list = CarMultiItem.getInstance();
                        List<CarMultiItem> mList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            CarMultiItem item = list.get(i);
                            if (item.isSelected())
                                continue;
                            mList.add(list.get(i));
                        }
                        // Clears and refills the list in place rather than replacing it, so the
                        // object returned by CarMultiItem.getInstance keeps its identity.
                        list.clear();
                        list.addAll(mList);
                        mAdapter.notifyDataSetChanged();
                        getSelect();
                        getValue();
                        getSelectCount();
                        // This runs after getSelectCount because, on an empty list, that method
                        // marks the select-all icon as selected; this branch resets it.
                        if (list.isEmpty()) {
                            mAdapter.setEmptyView
                                    (new EmptyCoverView(getContext(), R.mipmap.pic_shoppingcar_empty, getString(R.string.nothing_in_shopcart)));
                            imgAll.setImageResource(R.mipmap.ico_select_nor);
                            isAll = true;
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String errorMsg) {

                    }
                }));
    }

    String number;
    /**
     * The one pending delayed update, shared by every quantity control, so each new tap can cancel
     * the previous one.
     */
    Runnable runnable;

    /**
     * Debounces the server update. Every caller removes the pending runnable first, so taps at 0,
     * 300 and 500 ms send a single request at 1200 ms carrying the last count.
     */
    private void updateCartGoodsNum(View view, final String rec_id, final String count) {
        runnable = new Runnable() {
            @Override
            public void run() {
                FixController.updateCartGoodsNum(AppGlobals.getUser().getUser_id(), rec_id, count, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onError(BaseResponse response, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {

                    }
                }));
            }
        };
        view.postDelayed(runnable, 700);
    }

    /**
     * Updates the count, the counter text and the plus and minus icons in the row containing the
     * tapped button, then schedules the server update.
     */
    private void reduceAndAddGoods(View view, CarMultiItem item, boolean isAdd) {
        View parent = (View) view.getParent();
        textView = parent.findViewById(R.id.ed_goods_count);
        ImageView img_reduce = parent.findViewById(R.id.img_reduce);
        ImageView img_add = parent.findViewById(R.id.img_add);

        int count = item.getGoods_count();
        if (isAdd) {
            count++;
            img_reduce.setImageResource(R.mipmap.icon_reducegoods3x);
            // At 200, or at the item's max_count when one is set, the add icon switches to its
            // disabled image.
            if (count >= 200) {
                img_add.setImageResource(R.mipmap.icon_addgoods_dis3x);
            }
            if (!TextUtils.isEmpty(item.getInfoBean().getMax_count())) {
                if (count >= Integer.parseInt(item.getInfoBean().getMax_count())) {
                    img_add.setImageResource(R.mipmap.icon_addgoods_dis3x);
                }
            }
        } else {
            count--;
            img_add.setImageResource(R.mipmap.icon_addgoods3x);
            // The count never goes below 1. Reducing from 1 gives 0, which is reset to 1 with the
            // reduce icon disabled.
            if (count <= 1) {
                img_reduce.setImageResource(R.mipmap.icon_reducegoods_dis3x);
                count = 1;
            }
        }
        // Both the row item and its goods info carry the count; the adapter listener reads the
        // goods info number.
        item.setGoods_count(count);
        item.getInfoBean().setGoods_number(count);

        mCount = count;
        textView.setText(mCount + "");
        String rec_id = item.getInfoBean().getRec_id();
        updateCartGoodsNum(view, item.getInfoBean().getRec_id(), item.getGoods_count() + "");
    }

    private void getValue() {
        // Formats CarMultiItem.getValue to two decimals and inserts it into the unit pattern.
        String value = ViewUtils.to2Num(CarMultiItem.getValue() + "");
        tvSum.setText(getString(R.string.sum) + "：" + String.format(unit, (value)));
    }

    private void getSelectCount() {
        // An empty list still continues below, where the sum becomes 0.
        if (CarMultiItem.getInstance() == null || CarMultiItem.getInstance().isEmpty()) {
            tvValue.setText(getString(R.string.accounts) + "（0）");
        }
        int i = 0;
        // Only selected goods rows count, by quantity. Selected rows with counts 2 and 3 give a
        // sum of 5.
        for (CarMultiItem carMultiItem : CarMultiItem.getInstance()) {
            if (carMultiItem.getItemType() == 2 && carMultiItem.isSelected()) {
                i += carMultiItem.getGoods_count();
            }
        }
        sum = i;
        if (isEdit) {
            tvValue.setText(getString(R.string.accounts) + "（" + sum + "）");
        }
        // The select-all icon is shown as selected unless some item, header or goods, is
        // unselected.
        imgAll.setImageResource(R.mipmap.ico_select);
        isAll = false;
        for (CarMultiItem item : CarMultiItem.getInstance()) {
            if (!item.isSelected()) {
                imgAll.setImageResource(R.mipmap.ico_select_nor);
                isAll = true;
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration and binding in onCreateView.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls CarMultiItem.destory, which onMsg also calls before it reloads.
        CarMultiItem.destory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG, hidden + "");

    }

    /**
     * Only in delete mode: grey when nothing is selected, red otherwise. Checkout mode keeps the
     * colour set by the top bar.
     */
    private void getSelect() {
        if (!isEdit) {
            if (TextUtils.isEmpty(CarMultiItem.getSelect())) {
                Log.d("getSelect", "getSelect");
                tvValue.setBackgroundColor(Color.parseColor("#FFCCCCCC"));
            } else {
                tvValue.setBackgroundColor(Color.parseColor("#FFFC4C4C"));
            }
        }
    }

    /**
     * Reloads the cart on the main thread. The three refresh calls run right after the request is
     * issued, not from its callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(CartEvent event) {
        CarMultiItem.destory();
        getCartGoodsList();
        getValue();
        getSelect();
        getSelectCount();
    }


}
