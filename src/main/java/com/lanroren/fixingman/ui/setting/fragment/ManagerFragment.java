/*
 * Shows the user's stuff list page by page and lets each entry be opened for editing or deleted.
 * initView builds an adapter that renders the name, the remark and up to three image thumbnails
 * per row, then hands it to RefreshHelper, which calls stuffList to fetch each page from
 * FixController. Deleting goes through a confirmation dialog and stuffDel. The list reloads after
 * a delete, on dataResume and on any UpdateStuffListEvent, and the fragment stays subscribed to
 * the EventBus from onCreateView until onDestroyView.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.ManagerBean;
import com.lanroren.fixingman.model.event.UpdateStuffListEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.base.GridImageUrlAdapter;
import com.lanroren.fixingman.utils.FullyGridLayoutManager;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.CommonDialog;
import com.lanroren.fixingman.view.EmptyCoverView;
import com.lanroren.fixingman.view.EmptyRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class ManagerFragment extends BaseFragment {

    EmptyRecyclerView rvList;

    /**
     * Declared with a raw type, but its items are ManagerBean.Manager, which is why the child
     * click handler casts getItem to that type.
     */
    BaseQuickAdapter adapter;
    RefreshHelper refreshHelper;
    Unbinder unbinder;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_manager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; without this registration onUpdateMsg is never
        // called.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initTopBar() {
        getTopBar()
                .setReset(true)
                .setTitle(getString(R.string.manager))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
        getTopBar()
                .setRightText(getString(R.string.add_stuff))
                .onRightClick(new Runnable() {
                    @Override
                    public void run() {
                        // Opens EditAndAddStuff without setting mode or stuff_id, whereas row
                        // clicks set mode 1 and a stuff_id.
                        start(new EditAndAddStuff());
                    }
                });
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<ManagerBean.Manager, BaseViewHolder>(R.layout.adapter_manager){
            @Override
            protected void convert(final BaseViewHolder helper, ManagerBean.Manager item) {
                 final ManagerBean.Manager bean = item;
                 helper
                        .setText(R.id.txt_name, bean.getName())
                        .setText(R.id.txt_remarks, bean.getRemark());
                 // Only these three child ids are delivered to onItemChildClick.
                 helper
                        .addOnClickListener(R.id.item_ll)
                         .addOnClickListener(R.id.txt_delete)
                         .addOnClickListener(R.id.img_delete);
                RecyclerView recyclerView = helper.getView(R.id.image_rv);
                // Both branches are needed because row views are recycled and keep the visibility
                // set by the previous item. A null or empty remark hides the row.
                if (TextUtils.isEmpty(bean.getRemark())){
                    helper.getView(R.id.remark_ll).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.remark_ll).setVisibility(View.VISIBLE);
                }
                // Pass touches on the image grid to the item so the whole row reacts
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch( View v, MotionEvent event) {
                        return helper.getView(R.id.item_ll).onTouchEvent(event);
                    }
                });
                // Uses three vertical columns. A new layout manager and a new image adapter are
                // created each time a row is bound.
                recyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(),3, GridLayoutManager.VERTICAL,false));
                recyclerView.setHasFixedSize(true);
                try {
                    ArrayList<String> strings = new ArrayList<>();
                    String img_list = bean.getImg_list();
                    // A null or empty img_list hides the image area but still falls through, so an
                    // adapter with an empty list is attached.
                    if(TextUtils.isEmpty(img_list)){
                        helper.getView(R.id.rv_rl).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.rv_rl).setVisibility(View.VISIBLE);
                        JSONArray jsonArray = new JSONArray(img_list);
                        int count = jsonArray.length();
                        // An array with no entries, such as "[]", hides the area and returns
                        // before any adapter is attached.
                        if (count <= 0) {
                            helper.getView(R.id.rv_rl).setVisibility(View.GONE);
                            return;
                        }
                        // Show at most three images
                        for (int i = 0; i < (count > 3 ? 3 : count); i++) {
                            // For example, four URLs in img_list give count 4, the loop bound
                            // becomes 3, and strings keeps the first three URLs.
                            strings.add(jsonArray.get(i).toString());
                        }
                    }
                    GridImageUrlAdapter gridImageAdapter = new GridImageUrlAdapter(getActivity(), false);
                    // Thumbnails here cannot be opened for preview. Touches on the grid go to
                    // item_ll through the touch listener above.
                    gridImageAdapter.setItemCanPreview(false);
                    gridImageAdapter.setList(strings);
                    recyclerView.setAdapter(gridImageAdapter);
                } catch (JSONException e) {
                    // A malformed img_list is only logged, and no adapter is attached for that
                    // row.
                    e.printStackTrace();
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by the clicked position and captured as final, so the
                // dialog's submit action deletes that same entry.
                final ManagerBean.Manager bean = (ManagerBean.Manager) adapter.getItem(position);
                // Only txt_delete and img_delete ask for confirmation. Any other child click opens
                // the editor in mode 1 for that stuff_id.
                switch (view.getId()){
                    case R.id.img_delete:
                    case R.id.txt_delete:
                        final CommonDialog deleteDialog = new CommonDialog();
                        deleteDialog.setCancelRun(new Runnable() {
                            @Override
                            public void run() {
                                deleteDialog.dismiss();
                            }
                        });
                        // Submit starts the delete request and dismisses the dialog at once. The
                        // list changes only when stuffDel's reply triggers a reload.
                        deleteDialog.setSubmitRun(new Runnable() {
                            @Override
                            public void run() {
                                stuffDel(bean);
                                deleteDialog.dismiss();
                            }
                        });
                        deleteDialog.setTitleStr(getString(R.string.confirm_delete_stuff));
                        deleteDialog.show(getFragmentManager(),"deleteDialog");
                        break;
                    default:
                        EditAndAddStuff addStuff = new EditAndAddStuff();
                        addStuff.mode = 1;
                        addStuff.stuff_id = bean.getStuff_id();
                        start(addStuff);
                        break;
                }
            }
        });
        rvList.setAdapter(adapter);
        // Paging starts at page index 1. stuffList reads the current index from refreshHelper, so
        // the helper must exist before any fetch runs.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList).setPageIndex(1);
        refreshHelper.setEmptyCoverView(new EmptyCoverView(getContext(), R.mipmap.pic_noitems, getString(R.string.no_meterial)));
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                stuffList();
            }
        },false).openLoadMore();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void dataResume() {
        // refreshHelper is created only in initView, so a resume before that skips the reload.
        if(refreshHelper != null){
            refreshHelper.reLoad();
        }
    }

    private void stuffList() {
        // The page size is 15, and both it and the page index go to the server as strings.
        String rows = 15 + "";
        FixController.stuffList(AppGlobals.getUser().getUser_id(), "" + refreshHelper.getPageIndex(), rows, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                ManagerBean resultValue = result.getResult(ManagerBean.class);
                // A null result or a null list goes to setEmpty rather than setData.
                if (resultValue != null && resultValue.getList() != null) {
                    refreshHelper.setData(resultValue.getList());
                } else {
                    refreshHelper.setEmpty();
                }
            }

            @Override
            public void onError(BaseResponse result, String errorMsg) {
                // Errors only show a toast, and only while the fragment is attached, because
                // getContext returns null after it detaches.
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + errorMsg);
                }
            }
        }));
    }

    private void stuffDel(ManagerBean.Manager bean) {
        FixController.stuffDel(AppGlobals.getUser().getUser_id(), bean.getStuff_id(), CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // Any reply that reaches onSuccess triggers reLoad; the reply's isSuccessful flag
                // is not consulted.
                refreshHelper.reLoad();
            }

            @Override
            public void onError(BaseResponse result, String errorMsg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + errorMsg);
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvList, and unregistering stops events from arriving for a destroyed
        // view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so reLoad can touch the adapter directly. It relies on initView
     * having already created refreshHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsg(UpdateStuffListEvent event) {
        refreshHelper.reLoad();
    }
}
