/*
 * Lists goods from other shops for a parent_id near the given coordinates, showing each one's shop
 * name, price and distance, with an add-to-cart button on each row. The list is loaded once in
 * initData with no paging. Its reply is written into the adapter built in initView. Tapping a
 * row's button posts one unit of that good to the current user's cart and shows a toast on
 * success.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.GoodsInfo;
import com.lanroren.fixingman.model.bean.OtherGoodsBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MoreOtherGoods extends BaseFragment {

    /**
     * Set by the caller before the fragment is shown; these three values are passed unchanged to
     * the list request.
     */
    public String parent_id;
    public String longitude;
    public String latitude;

    @BindView(R.id.rv_list)
    EmptyRecyclerView rvList;

    Unbinder unbinder;

    BaseQuickAdapter adapter;

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_moreothergoods;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        getOtherGoodsList();
    }

    private void getOtherGoodsList() {
        // On success with a list, setNewData replaces the shown rows. A missing result leaves them
        // as they were, and errors are ignored.
        FixController.getOtherGoodsList(parent_id, longitude, latitude, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    OtherGoodsBean data = response.getResult(OtherGoodsBean.class);
                    if (data != null && data.getList() != null) {
                        adapter.setNewData(data.getList());
                    }
                }
            }

            @Override
            public void onError(BaseResponse response, String msg) {

            }
        });
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.other_store))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<OtherGoodsBean.Good, BaseViewHolder>(R.layout.adapter_moreothergoods) {

            @Override
            protected void convert(BaseViewHolder helper, OtherGoodsBean.Good item) {
                // The distance line is the far prefix, the raw distance value and the kilometre
                // suffix joined.
                helper.setText(R.id.txt_name, item.getShop_name())
                        .setText(R.id.txt_price, item.getShop_price())
                        .setText(R.id.txt_far, getString(R.string.far) + item.getDistance() + getString(
                                R.string
                                        .kilometre));
                // Registering the button as a child view sends its taps to onItemChildClick in
                // initListener, not to a row click.
                helper.addOnClickListener(R.id.txt_add_cart);
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The adapter is created in initView, so it must exist before this listener is attached.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds a one-entry list for the tapped good, with number "1" and an empty spec;
                // for goods id 42 the list holds one GoodsInfo with goods_id "42". Gson turns it
                // into a JSON array for the cart request.
                OtherGoodsBean.Good good = (OtherGoodsBean.Good) adapter.getItem(position);
                List<GoodsInfo> goodArray = new ArrayList<>();
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setGoods_id(good.getGoods_id() + "");
                goodsInfo.setNumber("1");
                goodsInfo.setSpec("");
                goodArray.add(goodsInfo);
                addToCart(new Gson().toJson(goodArray), false);
            }
        });
    }

    /**
     * The name parameter carries the JSON goods array. isStart picks the number sent: true gives
     * "start_1", false gives "0", and this screen always passes false. AppGlobals.getUser() must
     * return a logged-in user, or the call throws.
     */
    private void addToCart(String name, boolean isStart) {
        String number;
        if (isStart) {
            number = "start_1";
        } else {
            number = "0";
        }
        FixController.addToCart(AppGlobals.getUser().getUser_id(), name, number, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful() && isAdded()) {
                    // The toast is shown only for a successful response while the screen is shown.
                    ToastUtils.show(getString(R.string.add_to_cart));
                }
            }

            @Override
            public void onError(BaseResponse response, String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; it throws if called a second time.
        unbinder.unbind();
    }

}
