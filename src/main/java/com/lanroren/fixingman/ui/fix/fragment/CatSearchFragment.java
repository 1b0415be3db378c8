/*
 * Lets the user search service categories by keyword from the top bar's search box and shows
 * matches in a grid. initTopBar turns the bar into a search field, takes its EditText and routes
 * the IME search action to catSearch. catSearch queries FixController with the keyword and
 * AppGlobals.region_id, and on success replaces mData and switches between the grid and the
 * no-result panel. initView builds the grid adapter over mData and handles taps by launching a new
 * FixActivity for the tapped category, or by posting JumpLogin when not logged in. editText must
 * be assigned in initTopBar before initView runs.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CatSearchBean;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.fix.FixActivity;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.KeyBoardUtil;
import com.lanroren.fixingman.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CatSearchFragment extends BaseFragment {


    /**
     * Created once in initAdapter and reads mData on every call, so reassigning mData and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    BaseAdapter adapter;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.grid)
    GridView grid;
    @BindView(R.id.no_rl)
    RelativeLayout no_rl;
    @BindView(R.id.grid_rl)
    RelativeLayout grid_rl;

    EditText editText;
    Unbinder unbinder;
    /**
     * Holds the last submitted keyword after trimming, and catSearch sends whatever is stored
     * here.
     */
    public String keyword;
    /**
     * Stays null until the first successful search, and while it is null the adapter reports zero
     * items.
     */
    private List<CatSearchBean.CatSearch> mData;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initTopBar() {
        getTopBar().openSearch().setHint(getString(R.string.search_hint));
        getTopBar().setReset(true).openSearch().openEdit();
        getTopBar().setBackImage(0);
        getTopBar().setRightText(getString(R.string.cancel)).onRightClick(new Runnable() {
            @Override
            public void run() {
                // Hides the keyboard before navigating back, so it does not stay open over the
                // previous screen.
                KeyBoardUtil.hideKeyBoard(getActivity(), editText);
                getActivity().onBackPressed();
            }
        });
        // The search field belongs to the top bar's layout rather than this fragment's, so it is
        // looked up through the bar instead of being bound by ButterKnife.
        editText = (EditText) getTopBar().getView(R.id.edit_search);
        editText.setHint(getString(R.string.search_hint));
        editText.requestFocus();
        KeyBoardUtil.showKeyBoard(getActivity(), editText);
        // 设置回车
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. For example, submitting "  " trims to an
                // empty keyword, which skips the request, but the keyboard is still hidden.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    keyword = v.getText().toString().trim();
                    if(!TextUtils.isEmpty(keyword)){
                        catSearch();
                    }
                    KeyBoardUtil.hideKeyBoard(getActivity(), editText);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    public void catSearch() {
        FixController.catSearch(keyword, AppGlobals.region_id, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A response that is not marked successful shows the server's message and leaves
                // the current results unchanged.
                if (!response.isSuccessful()) {
                    ToastUtils.show(response.getMsg());
                    return;
                }
                // unbind nulls txtSearch in onDestroyView, so a reply that arrives after the view
                // is gone returns here before touching any views.
                if (txtSearch == null) {
                    return;
                }
                txtSearch.setVisibility(View.VISIBLE);
                CatSearchBean body = (CatSearchBean) response.getResult(CatSearchBean.class);
                mData = body.getList();
                // An empty list shows the no-result panel and hides the grid, and a non-empty list
                // does the reverse.
                if (mData.isEmpty()) {
                    no_rl.setVisibility(View.VISIBLE);
                    grid_rl.setVisibility(View.GONE);
                }else {
                    grid_rl.setVisibility(View.VISIBLE);
                    no_rl.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseResponse response, String msg) {
                // getContext returns null once the fragment is detached, so the toast is skipped
                // then. Otherwise it shows the default error text followed by msg.
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                }
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        initAdapter();
        grid.setAdapter(adapter);

        // Shows the keyboard again 250 ms later, after the immediate call in initTopBar, and
        // relies on editText having been set there.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtil.showKeyBoard(getActivity(), editText);

            }
        }, 250);
        /**
         * 点击事件
         */
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CatSearchBean.CatSearch item = (CatSearchBean.CatSearch) adapter.getItem(position);
                if (!AppGlobals.isLogin()) {
                    EventBus.getDefault().post(new JumpLogin());
                    return;
                }
                // Setting isSkipCat sends the new FixActivity's initData down the
                // FixWebViewFragment branch, which reads the three extras put below.
                AppGlobals.isSkipCat=true;
                Intent it = new Intent(getActivity(), FixActivity.class);
                it.putExtra("cat_id", item.getCat_id());
                it.putExtra("cat_value", item.getCat_name());
                it.putExtra("cat_names", item.getCat_names());
                getActivity().startActivity(it);
            }
        });
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    // Guards against a null mData, so before any search the grid reports 0 items
                    // and getView is never asked for a cell.
                    return mData == null ? 0 : mData.size();
                }

                @Override
                public Object getItem(int position) {
                    return mData == null ? null : mData.get(position);
                }

                @Override
                public long getItemId(int position) {
                    // Every item reports id 0, and the click handler relies on position, not id.
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // 加载布局为一个视图
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.grid_item2, null);
                    // Each call inflates a fresh cell and fills its image and name from mData at
                    // that position.
                    ImageView imgCover = (ImageView) view.findViewById(R.id.img_cover);
                    TextView txtName = (TextView) view.findViewById(R.id.txt_name);
                    ImageLoader.intoFor120Default(getActivity(), mData.get(position).getCat_img(), imgCover);
                    txtName.setText(mData.get(position).getCat_name());
                    return view;
                }
            };
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which is the state that catSearch's txtSearch
        // check detects.
        unbinder.unbind();
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_catsearch;
    }
}
