/*
 * Shows the user's saved addresses as a paged list with page size 15. From the list the user can
 * set a default address, delete an address after confirming, open the editor for an existing or
 * new address, and, in selection mode, pick an address that is sent back over EventBus.
 * RefreshHelper drives paging: the runnable passed to it calls getAddressList, which reads the
 * helper's page index and hands the results back with setData. initListener uses the adapter built
 * in initView, so it needs initView to run first. A RefreshAddressEvent reloads the list, which is
 * how other screens ask for fresh data.
 */
package com.lanroren.fixingman.ui.address.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AddressListBean;
import com.lanroren.fixingman.model.event.AddressEvent;
import com.lanroren.fixingman.model.event.RefreshAddressEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.address.adapter.AddressAdapter;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.CommonDialog;
import com.lanroren.fixingman.view.EmptyCoverView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressList extends BaseFragment{

    private static final String TAG = "AddressList";
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_create_address)
    TextView tvCreateAddress;
    AddressAdapter adapter;
    RefreshHelper refreshHelper;
    /**
     * Copy of the global jump flag taken in initData; picking an address only posts a result when
     * it is true.
     */
    boolean isJump;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Needed for onMsg to receive reload events; balanced by unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * 是否允许点击条目选择地址
     */
    private Boolean selectedEnable = false;
    @Override
    public void initData() {
        // Read once here, so later changes to the global flag are not seen by this instance.
        isJump = AppGlobals.isJump;
        // Defaults to true when the key is absent, but arguments must have been set or
        // getArguments() returns null.
        selectedEnable = getArguments().getBoolean("selected", true);
        Log.d(TAG, "initData: " + selectedEnable);
    }


    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.address)).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_addresslist;
    }

    @Override
    public void initView() {
        tvCreateAddress.setVisibility(View.VISIBLE);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AddressAdapter(getContext());
        rvList.setAdapter(adapter);
        // Paging starts at 1, and that index is sent to the server as the page parameter.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList).setPageIndex(1);
        refreshHelper.setEmptyCoverView(new EmptyCoverView(getContext(),R.mipmap.pic_location,getString(R.string.no_address)));
        // The runnable is the helper's fetch action; each call requests whatever page the helper
        // currently holds.
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                //请求地址列表
                getAddressList();
            }
        }).openLoadMore();
    }

    @Override
    public void initListener() {

        adapter.setDefaultRun(new AddressAdapter.MyListener() {
            @Override
            public void run(String address_id, int adapterPosition) {
                // Position is unused here and the server result is ignored, so the list does not
                // change to show the new default.
                setDefaultAddress(address_id);
            }
        }).setDelete(new AddressAdapter.MyListener() {
            @Override
            public void run(String address_id, int adapterPosition) {
                CommonDialog dialog = new CommonDialog();
                dialog.setTitleStr(getString(R.string.sure_to_delete_title))
                        .setSubmitRun(new Runnable() {
                            @Override
                            public void run() {
                                // The row is removed before the server call, so a failed delete
                                // still hides it until the list reloads.
                                adapter.remove(adapterPosition);
                                deleteAddress(address_id);
                            }
                        });
                dialog.show(getActivity().getSupportFragmentManager(), "dialog");

            }
        });
        // Opens the editor prefilled; these argument keys must match the ones AddAndEditAddress
        // reads.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressListBean.Address address = (AddressListBean.Address)adapter.getItem(position);
                AddAndEditAddress addAndEditAddress = new AddAndEditAddress();
                Bundle args = new Bundle();
                args.putBoolean("isEdit",true);
                args.putString("address_name",address.getUser_name());
                args.putString("address_phone",address.getMobile());
                args.putString("address_id",address.getAddress_id());
                args.putString("nation_code",address.getNation_code());
                args.putString("address_detail",address.getAddress());
                addAndEditAddress.setArguments(args);
                start(addAndEditAddress);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressListBean.Address address = (AddressListBean.Address)adapter.getItem(position);
                Log.d(TAG, "AddressEvent onItemClick: getCity_id " + address.getCity_id());
                Log.d(TAG, "AddressEvent onItemClick: region_id " + AppGlobals.region_id);
                // Outside selection mode a tap does nothing beyond the logging above.
                if(!selectedEnable)
                    return;
                // An address is selectable only if its city id equals the current region id; a
                // null city id would throw here.
                if(!address.getCity_id().equals(AppGlobals.region_id)){
                    ToastUtils.show(getString(R.string.mes_40056));
                } else {
                    if(isJump){
                        // Posts the chosen address to subscribers, leaves this screen, then clears
                        // the global flag so the next list opened is not in jump mode until the
                        // flag is set again.
                        AddressEvent event = new AddressEvent();
                        event.object = adapter.getItem(position);
                        EventBus.getDefault().post(event);
                        getActivity().onBackPressed();
                        //跳转的flag
                        AppGlobals.isJump = false;
                    }
                }
            }
        });
        tvCreateAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // A new address starts with isEdit false and no other fields.
                args.putBoolean("isEdit",false);
                AddAndEditAddress addAndEditAddress = new AddAndEditAddress();
                addAndEditAddress.setArguments(args);
                start(addAndEditAddress);
            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(String address_id){
        FixController.setDefaultAddress(AppGlobals.getUser().getUser_id(), address_id, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onError(BaseResponse response, String msg) {

            }
        });
    }

    /**
     * 删除地址
     */
    private void deleteAddress(String address_id){
        FixController.addressDel(AppGlobals.getUser().getUser_id(), address_id, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The check on isAdded matters because the reply can arrive after the fragment is
                // detached, when getString would throw.
                if(response.isSuccessful() && isAdded()){
                    ToastUtils.show(getString(R.string.delete_success));
                    // If that delete emptied the list, the empty cover is shown in its place.
                    if(adapter.getItemCount()==0){
                        refreshHelper.setEmpty();
                    }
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
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the bound views, so no code may touch rvList or tvCreateAddress after
        // this.
        unbinder.unbind();
    }

    /**
     * 获取地址列表
     */
    private void getAddressList(){
        // Page index and size go to the server as strings; the size of 15 is fixed.
        FixController.addressList(AppGlobals.getUser().getUser_id(), refreshHelper.getPageIndex() + "", String.valueOf(15), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if(response.isSuccessful()){
                    AddressListBean bean = response.getResult(AddressListBean.class);
                    Log.d(TAG, "onSuccess: AddressListBean " + bean.toString());
                    // The response is parsed even when the fragment is detached, but the list is
                    // only updated while it is attached.
                    if(isAdded()) {
                        refreshHelper.setData(bean.getList());
                    }
                }
            }
            @Override
            public void onError(BaseResponse response, String msg) {

            }
        });
    }

    /**
     * Delivered on the main thread, so the reload can safely update the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(RefreshAddressEvent event){
        refreshHelper.reLoad();
    }

}
