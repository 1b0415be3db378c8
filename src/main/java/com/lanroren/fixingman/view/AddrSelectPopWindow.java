/*
 * A popup for picking province, city and district from Address/getRegionList. The constructor
 * loads the first level. Each tap stores the region in picked at the current level, shows the path
 * so far and loads the next level under it. A third tap, or an empty next level, completes the
 * choice and dismisses. The level index and the loading flag are shared between the tap handler
 * and the network callbacks; a failed load steps the level back so the list on screen can be
 * tapped again.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AddrBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择: three levels from Address/getRegionList, each tap loading the next level under the
 * picked region. A region without sub-regions stands for the levels below it too.
 */
public class AddrSelectPopWindow extends PopupWindow {

    /**
     * Parent id of the first level (provinces).
     */
    private static final String ROOT_REGION_ID = "0";

    /**
     * Kept for the adapter and for error strings in the callbacks.
     */
    private final Context context;
    private final TextView txtPicked;
    private final ListView lvRegion;
    /**
     * Backs the list view, so the tapped position indexes into it. It is replaced only when a load
     * succeeds with entries.
     */
    private final List<AddrBean.ListBean> regions = new ArrayList<>();
    /**
     * picked[i] is the region chosen at level i (0 province, 1 city, 2 district). Entries after
     * the current level may be null until finish() fills them.
     */
    private final AddrBean.ListBean[] picked = new AddrBean.ListBean[3];
    /**
     * Index of the level now shown, from 0 to 2. It goes up before a load and back down if that
     * load fails.
     */
    private int level;
    /**
     * True while a request is in flight. Taps are ignored then, so one slow load cannot push level
     * up twice.
     */
    private boolean loading;
    private OnSelectAddressListener onSelectAddressListener;

    public interface OnSelectAddressListener {
        void selected(AddrBean.ListBean first_level_area_bean, AddrBean.ListBean second_level_area_bean, AddrBean.ListBean third_level_area_bean);
    }

    public AddrSelectPopWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_addr_select, null);
        txtPicked = view.findViewById(R.id.txt_picked);
        lvRegion = view.findViewById(R.id.lv_region);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        lvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(regions.get(position));
            }
        });
        view.findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The first request starts before the popup is shown, so the list may still be empty when
        // it appears.
        load(ROOT_REGION_ID);
    }

    public void setOnSelectAddressListener(OnSelectAddressListener onSelectAddressListener) {
        this.onSelectAddressListener = onSelectAddressListener;
    }

    private void pick(AddrBean.ListBean bean) {
        if (loading) {
            return;
        }
        // A re-tap at the same level, for example after a failed load stepped back, overwrites the
        // earlier choice.
        picked[level] = bean;
        StringBuilder path = new StringBuilder();
        // Joins the names picked so far: after province P and city C it shows "P C", and trim
        // removes the trailing space.
        for (int i = 0; i <= level; i++) {
            path.append(picked[i].getRegion_name()).append(' ');
        }
        txtPicked.setText(path.toString().trim());
        // At the district level the choice is complete and no further request is made.
        if (level == 2) {
            finish();
        } else {
            level++;
            load(bean.getRegion_id());
        }
    }

    private void finish() {
        // Fills gaps forward: if a province has no cities, picked[1] and picked[2] both become the
        // province, so the listener always gets three non-null regions.
        for (int i = 1; i < 3; i++) {
            if (picked[i] == null) {
                picked[i] = picked[i - 1];
            }
        }
        if (onSelectAddressListener != null) {
            onSelectAddressListener.selected(picked[0], picked[1], picked[2]);
        }
        dismiss();
    }

    private void load(String parentId) {
        // Set before the request so pick() ignores taps until one of the callbacks clears it.
        loading = true;
        FixController.getRegionList(parentId, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                loading = false;
                // On a refused response the level goes back one step, and the list still holds the
                // previous level's regions.
                if (!response.isSuccessful()) {
                    if (level > 0) {
                        level--;
                    }
                    ToastUtils.show(response.getMsg());
                    return;
                }
                AddrBean bean = response.getResult(AddrBean.class);
                List<AddrBean.ListBean> list = bean == null ? null : bean.getList();
                // An empty result below the top level means the region just picked has no
                // children, so it completes the choice. At level 0 the list is just shown empty.
                if ((list == null || list.isEmpty()) && level > 0) {
                    // the region picked last has no sub-regions
                    finish();
                    return;
                }
                // The list is replaced only here, after a successful non-empty load, so the
                // positions in regions match the adapter's names.
                regions.clear();
                if (list != null) {
                    regions.addAll(list);
                }
                List<String> names = new ArrayList<>();
                for (AddrBean.ListBean region : regions) {
                    names.add(region.getRegion_name());
                }
                lvRegion.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onError(BaseResponse response, String errorMsg) {
                loading = false;
                // Network failure is handled like a refused response, except that the toast puts
                // default_err before the error text.
                if (level > 0) {
                    level--;
                }
                ToastUtils.show(context.getString(R.string.default_err) + errorMsg);
            }
        });
    }
}
