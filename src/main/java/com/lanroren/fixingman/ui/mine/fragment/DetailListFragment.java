/*
 * Shows the user's wallet transactions as a paged list. initView builds an adapter that turns each
 * WalletDetailList.ListBean into a title, time and coin amount. It then gives RefreshHelper a
 * loader that asks FixController.getBeecoinList for the helper's current page, 15 rows at a time.
 * A successful response passes the page's list to the helper or marks it empty, and an error shows
 * a toast. Tapping a row opens DetailFragment for that row's record id, and the view bindings made
 * in onCreateView are released in onDestroyView.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.WalletDetailList;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.EmptyCoverView;

public class DetailListFragment extends BaseFragment{
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    Unbinder unbinder;
    BaseQuickAdapter adapter;
    RefreshHelper refreshHelper;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_detaillist;
    }

    /**
     * 加载布局文件并绑定
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(R.string.detail).onBackClick(new Runnable() {
            @Override
            public void run() {
                if (getSuperActivity() != null)
                    getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The field is declared raw but holds an adapter typed to ListBean, which is why the click
        // handler below casts the item back.
        adapter = new BaseQuickAdapter<WalletDetailList.ListBean, BaseViewHolder>(R.layout.adapter_wallet) {
            @Override
            protected void convert(BaseViewHolder helper, WalletDetailList.ListBean item) {
                // The from code picks the row title: "1" to "5" each map to one string resource,
                // and any other code leaves the title view as it was. A null code would throw a
                // NullPointerException here, since a Java switch on a null String does.
                switch(item.getFrom()){
                    case "1":
                        helper.setText(R.id.txt_title,getString(R.string.bee_coin_recharge));
                        break;
                    case "2":
                        helper.setText(R.id.txt_title,getString(R.string.offer_server));
                        break;
                    case "3":
                        helper.setText(R.id.txt_title,getString(R.string.fix_server));
                        break;
                    case "4":
                        helper.setText(R.id.txt_title,getString(R.string.buy_insure));
                        break;
                    case "5":
                        helper.setText(R.id.txt_title,getString(R.string.cancel_offer_server));
                        break;
                }
                // The amount is the raw beecoin string with the coin suffix appended, so "20"
                // shows as "20" followed by that suffix.
                helper.setText(R.id.txt_time,item.getTime())
                        .setText(R.id.txt_price,item.getBeecoin()+getString(R.string.coin));
            }
        };
        rvList.setAdapter(adapter);
        // The helper wraps both the adapter and the list. start receives the loader, and
        // openLoadMore lets further pages be requested beyond the first.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList);
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                // The user id is read on every load, so a global user must be present whenever the
                // helper runs this loader.
                String user_id = AppGlobals.getUser().getUser_id();
                // The page index is read from the helper at call time, so each load asks for the
                // page the helper currently holds, with a fixed page size of "15".
                FixController.getBeecoinList(
                        user_id,
                        refreshHelper.getPageIndex(),
                        "15",
                        CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // The response can arrive after the fragment has detached. Without
                                // a context the EmptyCoverView and getString calls below cannot
                                // run, so the result is dropped.
                                if (getContext() == null) return;
                                WalletDetailList result = response.getResult(WalletDetailList.class);
                                // The empty cover is rebuilt on every successful response, before
                                // the data is applied, so the helper has one to show if this page
                                // turns out empty.
                                refreshHelper.setEmptyCoverView(
                                        new EmptyCoverView(getContext(),
                                                R.mipmap.pic_order,
                                                getString(R.string.no_detail)));
                                // Only a null result is treated as empty. A non-null result passes
                                // its list to the helper as it is.
                                if(result!=null){
                                    refreshHelper.setData(result.getList());
                                }else {
                                    refreshHelper.setEmpty();
                                }
                            }

                            @Override
                            public void onError(BaseResponse response, String msg) {
                                if (getContext() == null) return;
                                // The toast shows the default error text directly followed by the
                                // message from the failed call.
                                ToastUtils.show(getContext().getString(R.string.default_err)+msg);
                            }
                        }));
            }
        }).openLoadMore();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data. The record id is set on
                // DetailFragment's field before start, so that fragment has it when it opens.
                WalletDetailList.ListBean item = (WalletDetailList.ListBean) adapter.getItem(position);
                DetailFragment detailFragment = new DetailFragment();
                detailFragment.id = item.getRec_id();
                start(detailFragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; rvList must not be used after this point.
        unbinder.unbind();
    }
}
