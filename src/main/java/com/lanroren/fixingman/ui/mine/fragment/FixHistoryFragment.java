/*
 * Lists the repair history of one item, which is identified by the public stuff_id. initView links
 * an adapter for StuffHistoryBean.History rows to RefreshHelper. The helper's loader calls
 * stuffRepairRecord, which requests the helper's current page of 15 from FixController. It then
 * hands the returned list to the helper, or marks the list empty. View bindings live from
 * onCreateView until onDestroyView.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lanroren.fixingman.model.bean.StuffHistoryBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class FixHistoryFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    EmptyRecyclerView rvList;
    Unbinder unbinder;
    /**
     * Sent unchanged as the item id in every request. Nothing in this class assigns it, so whoever
     * creates the fragment must set it before loading starts.
     */
    public String stuff_id;
    BaseQuickAdapter adapter;
    RefreshHelper refreshHelper;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_fixhistory;
    }

    /**
     * 加载布局文件并绑定
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds rvList to the EmptyRecyclerView in the inflated layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.fix_record)).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<StuffHistoryBean.History,BaseViewHolder>(R.layout.adapter_fixhistory) {
            @Override
            protected void convert(BaseViewHolder helper, StuffHistoryBean.History item) {
                // Repair method 1 shows the install-and-change label, and every other value shows
                // the fix-service label.
                if(item.getRepair_method()== 1){
                    helper.setText(R.id.txt_option,R.string.installandchange);
                }else {
                    helper.setText(R.id.txt_option,R.string.fix_server);
                }
                // The finish time and category name are shown exactly as the server sent them.
                helper.setText(R.id.txt_date, item.getFinish_time())
                        .setText(R.id.txt_fix_describe,item.getCat_name());
            }
        };
        rvList.setAdapter(adapter);
        refreshHelper = RefreshHelper.newInstance(adapter, rvList);
        // The loader only delegates to stuffRepairRecord, so refreshes and load-more both go
        // through the same request.
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                stuffRepairRecord();
            }
        }).openLoadMore();
    }

    /**
     * 分类维修记录
     */
    private void stuffRepairRecord() {
        // The page index is read from the helper each time, so the same method serves the first
        // page and every later page; the page size is 15.
        FixController.stuffRepairRecord(AppGlobals.getUser().getUser_id(),
                stuff_id,
                refreshHelper.getPageIndex(),
                String.valueOf(15),
                CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        StuffHistoryBean result = response.getResult(StuffHistoryBean.class);
                        // Either a null result or a null list becomes the helper's empty state, so
                        // setData never receives null.
                        if(result!=null&&result.getList()!=null){
                            refreshHelper.setData(result.getList());
                        }else {
                            refreshHelper.setEmpty();
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String msg) {
                        // A detached fragment has no context to build the message from, so the
                        // error is not shown.
                        if(getContext()==null){
                            return;
                        }
                        ToastUtils.show(getContext().getString(R.string.default_err)+msg);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvList through the binding, after which any use of the list view would hit null.
        unbinder.unbind();
    }
}
