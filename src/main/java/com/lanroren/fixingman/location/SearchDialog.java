/*
 * A full-screen search dialog built on the custom_search layout, with a top bar holding an edit
 * field and a result list below it. The keyboard opens 250 ms after the view is set up. Pressing
 * the keyboard's search action hides it and passes the typed text to the MyListener given through
 * setSearchRun. The caller then pushes results back through setmList, which reveals the list.
 * Tapping a result posts a SearchEvent carrying that AddressBean on the default EventBus and
 * closes the dialog. rvList and adapter are only set up in onViewCreated, so setmList works only
 * after the view exists.
 */
package com.lanroren.fixingman.location;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.AddressBean;
import com.lanroren.fixingman.model.event.SearchEvent;
import com.lanroren.fixingman.utils.KeyBoardUtil;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.view.TopBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchDialog extends DialogFragment {

    /**
     * Returns this so it can be chained after construction. searchRun may stay null, and the
     * editor action checks for that before calling it.
     */
    public SearchDialog setSearchRun(MyListener searchRun) {
        this.searchRun = searchRun;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.style_fragment_dialog);
        dialog.setContentView(R.layout.custom_search);
        return dialog;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, which runs before this callback.
        unbinder.unbind();
    }

    /**
     * Receives the raw text of the search field, which may be empty, each time the keyboard's
     * search action fires.
     */
    public interface MyListener {
        void onSearch(String keyword);
    }

    MyListener searchRun;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    private void initListener() {

    }

    BaseQuickAdapter adapter;

    TopBar topBar;
    RecyclerView rvList;
    RefreshHelper refreshHelper;

    private void initView() {
        // The list stays hidden until setmList supplies results.
        rvList.setVisibility(View.GONE);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every item is cast to AddressBean, so any other type in the data throws
        // ClassCastException. Each row hides img_select and shows sign_building as the title and
        // address as the subtitle.
        adapter = new BaseQuickAdapter(R.layout.adapter_poi_item) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                AddressBean bean = (AddressBean) item;
                helper.setGone(R.id.img_select, false);
                helper.setText(R.id.txt_title, bean.getSign_building());
                helper.setText(R.id.txt_sub_title, bean.getAddress());
            }
        };
        rvList.setAdapter(adapter);

        // The back button in the top bar dismisses the dialog.
        topBar.openSearch().openEdit().onBackClick(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        });
        //软键盘可打开
        EditText editText = (EditText) topBar.getView(R.id.edit_search);
        // Posted through topBar with a 250 ms delay instead of being called directly during
        // initView.
        topBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtil.showKeyBoard(getActivity(), editText);
            }
        }, 250);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH reacts. The keyboard is hidden before the listener runs.
                // Returning false leaves the action unconsumed, so the platform's default handling
                // still follows.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.hideKeyBoard(getActivity(), editText);
                    if (searchRun != null)
                        searchRun.onSearch(editText.getText().toString());
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Subscribers receive the clicked AddressBean in event.object. The dialog closes
                // only after the post.
                SearchEvent event = new SearchEvent();
                event.object = adapter.getItem(position);
                EventBus.getDefault().post(event);
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private List<AddressBean> mList;

    /**
     * Throws if called before onViewCreated, because rvList and adapter are still null, or if
     * mList is null. The new data replaces the old, and the list scrolls back to the first row
     * only when there is at least one result.
     */
    public SearchDialog setmList(List<AddressBean> mList) {
        this.mList = mList;
        rvList.setVisibility(View.VISIBLE);
        adapter.setNewData(mList);
        if (mList.size() > 0) rvList.scrollToPosition(0);
        return this;
    }
}
