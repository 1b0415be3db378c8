/*
 * Shows the user's messages as a paged list and lets the user open or delete them. initView builds
 * the adapter and a RefreshHelper whose loader fetches pages of 15 by user id, and
 * onSupportVisible reloads each time the fragment becomes visible. The top bar's right button
 * toggles the shared isEdit flag, which both the row binder and the click handler read. Outside
 * edit mode a tap opens the message; inside it a tap toggles selection. Confirming deletion
 * removes the selected rows locally, sends their ids comma-joined, and reloads on success.
 */
package com.lanroren.fixingman.ui.message.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.lanroren.fixingman.model.bean.MessageBean;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.message.MessageDetailActivity;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.view.CommonDialog;
import com.lanroren.fixingman.view.EmptyCoverView;

import org.greenrobot.eventbus.EventBus;

public class MessageList extends BaseFragment {

    private static final String TAG = "MessageList";
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    // 传递给订单详情页的订单id
    public static final String ORDER_ID = "order_Id";
    Unbinder unbinder;
    /**
     * Owns the list data and paging. initView creates it, so onSupportVisible and the top-bar
     * handler depend on initView having run first.
     */
    RefreshHelper refreshHelper;
    BaseQuickAdapter adapter;
    /**
     * Edit-mode flag: convert reads it to show the select icons, and the item click handler reads
     * it to choose between selecting and opening.
     */
    boolean isEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // When no user is logged in this posts JumpLogin; the loader below also returns early
        // without a user id, so no request is made.
        if (!AppGlobals.isLogin()) {
            EventBus.getDefault().post(new JumpLogin());
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getTopBar().setVisibility(View.VISIBLE);
        // Reloading here refreshes the list each time this fragment comes back into view, for
        // example after returning from a message detail.
        refreshHelper.reLoad();
    }

    @Override
    public void initTopBar() {
        getTopBar().setReset(true)
                .setTitle(R.string.message)
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
        getTopBar().setBgColor(Color.parseColor("#FFFFFF"));
        getTopBar().setRightText(R.string.edit).onRightClick(new Runnable() {
            @Override
            public void run() {
                // In edit mode, the first selected row found opens the confirm dialog and edit
                // mode stays on; with nothing selected, the button reverts to Edit and edit mode
                // ends. Outside edit mode, the button becomes Delete and the rows show their
                // select icons.
                if (isEdit) {
                    for (int i = 0; i < refreshHelper.getmData().size(); i++) {
                        MessageBean.Message mListsBean = (MessageBean.Message) refreshHelper.getmData().get(i);
                        if (mListsBean.isSelected()) {
                            showDialog(mListsBean.getMsg_id());
                            return;
                        }
                    }
                    getTopBar().setRightText(getString(R.string.edit));
                    isEdit = false;
                    adapter.notifyDataSetChanged();
                } else {
                    getTopBar().setRightText(getString(R.string.delete));
                    isEdit = true;
                    // Rebinding all rows applies the new isEdit to the select icons.
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    public void showDialog(String ids) {
        CommonDialog dialog = new CommonDialog();
        dialog.setTitleStr(getString(R.string.message_delete_str))
                .setSubmitRun(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Gathers each message that is selected at confirm time into a
                        // comma-joined id string.
                        for (int i = 0; i < refreshHelper.getmData().size(); i++) {
                            MessageBean.Message mListsBean = (MessageBean.Message) refreshHelper.getmData().get(i);
                            if (mListsBean.isSelected()) {
                                stringBuilder.append(mListsBean.getMsg_id());
                                stringBuilder.append(",");
                                refreshHelper.getmData().remove(i);
                                // Removing a row shifts the later rows down, so the index is reset
                                // to -1. The loop's i++ turns it into 0, which restarts the scan
                                // so no selected row is skipped.
                                i = -1;
                            }
                        }
                        // Drops the trailing comma: selected ids 3 and 7 build "3,7," and become
                        // "3,7". This needs at least one selected row, or lastIndexOf returns -1
                        // and deleteCharAt throws.
                        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
                        getTopBar().setRightText(R.string.edit);
                        isEdit = false;
                        adapter.notifyDataSetChanged();
                        // Rows are removed and edit mode is cleared before the server call is
                        // made.
                        delMessage(stringBuilder.toString());
                        dialog.dismiss();
                    }
                });
        dialog.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * Sends the comma-joined ids for the current user to the server for deletion; on success the
     * list is reloaded from the server.
     */
    public void delMessage(String msg_id) {
        FixController.delMessage(AppGlobals.getUser().getUser_id(), msg_id, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                refreshHelper.reLoad();
            }

            @Override
            public void onError(BaseResponse response, String errorMsg) {

            }
        }));
    }

    @Override
    public void initView() {

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<MessageBean.Message, BaseViewHolder>(R.layout.adapter_message_item) {

            @Override
            protected void convert(BaseViewHolder helper, MessageBean.Message item) {
                helper.setImageResource(R.id.img_message_flag, R.mipmap.ico_sysmessage);
                helper.setText(R.id.txt_message_title, R.string.sysmessage);
                helper.setText(R.id.txt_message_content, getTitle(item.getContent_type()));
                // Status "0" shows the row at full opacity. Any other status, such as the "1" set
                // when a row is opened, dims it to half.
                if ("0".equals(item.getStatus())) {
                    helper.getView(R.id.ll_content).setAlpha(1);
                } else {
                    helper.getView(R.id.ll_content).setAlpha(0.5f);
                }
                // The select icon is visible only in edit mode, and its image follows the item's
                // selected flag.
                helper.setGone(R.id.img_select, isEdit);
                if (item.isSelected()) {
                    helper.setImageResource(R.id.img_select, R.mipmap.ico_select);
                } else {
                    helper.setImageResource(R.id.img_select, R.mipmap.ico_select_nor);
                }
                helper.setText(R.id.txt_message_time, item.getTime());
            }
        };
        rvList.setAdapter(adapter);
        refreshHelper = RefreshHelper.newInstance(adapter, rvList);
        refreshHelper.setEmptyCoverView(new EmptyCoverView(getActivity(), R.mipmap.pic_message, getString(R.string.no_message)));
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                // Without a logged-in user id the loader returns without sending a request.
                String userId = AppGlobals.isLogin() ? AppGlobals.getUser().getUser_id() : "";
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                // Page size is fixed at 15, and the page index comes from refreshHelper's current
                // page.
                FixController.getMessageList(userId, refreshHelper.getPageIndex(), String.valueOf(15), CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        MessageBean messageBean = response.getResult(MessageBean.class);
                        // A null body or null list shows the empty cover with the no-message
                        // picture; otherwise the page goes to refreshHelper.setData.
                        if (messageBean != null && messageBean.getList() != null) {
                            refreshHelper.setData(messageBean.getList());
                        } else {
                            refreshHelper.setEmpty();
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String errorMsg) {
                        showTip(errorMsg);
                        Log.d(TAG, "onError: " + errorMsg);
                    }
                }));
            }
        }).openLoadMore();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean.Message mListsBean = (MessageBean.Message) adapter.getItem(position);
                // In edit mode a tap flips the item's selected flag and updates that row's icon
                // directly, without rebinding the list.
                if (isEdit) {
                    ImageView imageView = view.findViewById(R.id.img_select);
                    if (mListsBean.isSelected()) {
                        mListsBean.setSelected(false);
                        imageView.setImageResource(R.mipmap.ico_select_nor);
                    } else {
                        mListsBean.setSelected(true);
                        imageView.setImageResource(R.mipmap.ico_select);
                    }
                } else {
                    // Outside edit mode the item is marked status "1" locally before
                    // MessageDetailActivity opens with its msg_id, and the rebind dims the row
                    // right away.
                    mListsBean.setStatus("1");
                    Intent intent = new Intent(getContext(), MessageDetailActivity.class);
                    intent.putExtra("msg_id", mListsBean.getMsg_id());
                    startActivity(intent);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Maps types 1 to 7 to content strings; types 8, 9 and any other value yield an empty string.
     */
    private String getContent(int type) {
        switch (type) {
            case 1:
                return getString(R.string.msg_content_1);
            case 2:
                return getString(R.string.msg_content_2);

            case 3:
                return getString(R.string.msg_content_3);

            case 4:
                return getString(R.string.msg_content_4);

            case 5:
                return getString(R.string.msg_content_5);

            case 6:
                return getString(R.string.msg_content_6);

            case 7:
                return getString(R.string.msg_content_7);
        }
        return "";
    }

    /**
     * Maps types 1 to 9 to the title strings used as each row's content line; other types yield
     * null.
     */
    private String getTitle(int type) {
        switch (type) {
            case 1:
                return getString(R.string.msg_type_1);
            case 2:
                return getString(R.string.msg_type_2);

            case 3:
                return getString(R.string.msg_type_3);

            case 4:
                return getString(R.string.msg_type_4);

            case 5:
                return getString(R.string.msg_type_5);

            case 6:
                return getString(R.string.msg_type_6);

            case 7:
                return getString(R.string.msg_type_7);

            case 8:
                return getString(R.string.msg_type_8);

            case 9:
                return getString(R.string.msg_type_9);
        }
        return null;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_messagelist;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; unbinding twice throws.
        unbinder.unbind();
    }
}
