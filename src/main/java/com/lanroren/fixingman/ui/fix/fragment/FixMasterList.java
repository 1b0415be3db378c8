/*
 * Lists the masters the server returns for the current region and the order's address, marking the
 * one already chosen. initView builds the adapter and its click handling, and initData fills it
 * from the response. A tap posts the chosen master on the EventBus and pops back to the previous
 * fragment, so whoever listens for MasterEvent receives the choice.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.MasterBean;
import com.lanroren.fixingman.model.event.MasterEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.fix.fragment.fix.FixConfimFragment;
import com.lanroren.fixingman.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The masters who serve the chosen address (Repair/getRepairmanList); a tap picks one for the
 * order (MasterEvent) and goes back. The current pick (argument MASTER_Id) is marked.
 */
public class FixMasterList extends BaseFragment {
    /** set by the starter: the order's address */
    public String address_id;
    /**
     * Created in initView and filled by the response in initData; the click handler also reads
     * items back from it.
     */
    private BaseQuickAdapter<MasterBean.Master, BaseViewHolder> adapter;

    @Override
    public void initTopBar() {
        getTopBar().setTitle(R.string.master_info).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        // Without arguments or the MASTER_Id key the id is empty, so no row is marked.
        final String current = getArguments() == null ? "" : getArguments().getString(FixConfimFragment.MASTER_Id, "");
        RecyclerView recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MasterBean.Master, BaseViewHolder>(R.layout.item_fix_master) {
            @Override
            protected void convert(BaseViewHolder helper, MasterBean.Master item) {
                helper.setText(R.id.txt_name, item.getRepairman_name());
                // A row is marked only when its non-null id equals current; with current "12",
                // only the row whose id is "12" shows the mark.
                helper.setVisible(R.id.img_select, item.getRepairman_id() != null && item.getRepairman_id().equals(current));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                MasterEvent event = new MasterEvent();
                // The event carries the tapped Master object itself, taken from the adapter by
                // position.
                event.object = adapter.getItem(position);
                EventBus.getDefault().post(event);
                // Pops only after posting, so the event goes out before this fragment leaves the
                // stack.
                pop();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Asks for masters by the global region and this order's address; the third argument is
        // always empty here.
        FixController.getRepairmanList(AppGlobals.region_id, address_id, "", CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // When the server marks the reply unsuccessful, its message is shown and the list
                // stays as it was.
                if (!response.isSuccessful()) {
                    ToastUtils.show(response.getMsg());
                    return;
                }
                MasterBean bean = response.getResult(MasterBean.class);
                // A null result leaves the current list untouched.
                if (bean != null) {
                    adapter.setNewData(bean.getList());
                }
            }

            @Override
            public void onError(BaseResponse response, String msg) {
                // getString needs the fragment to be attached, so the error toast is skipped once
                // it has left its activity.
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.default_err) + msg);
                }
            }
        }));
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_fix_master_list;
    }
}
