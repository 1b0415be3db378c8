/*
 * RecyclerView adapter that shows a grid of images loaded from string paths. The list is swapped
 * in by setList, and each cell loads its image through ImageLoader. When preview is enabled, a tap
 * opens ImagePreview on a full address built from the path. Cells are display-only: the delete
 * control in the item layout is always hidden.
 */
package com.lanroren.fixingman.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.shinichi.library.ImagePreview;

import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GridImageUrlAdapter extends RecyclerView.Adapter<GridImageUrlAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<String> list = new ArrayList<String>();
    /**
     * Picks the item layout in onCreateViewHolder: true uses gv_filter_image and false uses
     * gv_filter_image_100dp.
     */
    private boolean is85px;
    private boolean canPreview = true;
    private int mDefaultPicResId;
    private Context context;

    public GridImageUrlAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public GridImageUrlAdapter(Context context, int defaultPicResId) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDefaultPicResId = defaultPicResId;
    }

    public GridImageUrlAdapter(Context context, boolean is85px) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.is85px = is85px;
    }

    public void setItemCanPreview(boolean canPreview) {
        this.canPreview = canPreview;
    }

    public void setList(List<String> list) {
        // Only replaces the reference and does not notify. The caller must call a notify method,
        // and a null list makes getItemCount throw.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                is85px ? R.layout.gv_filter_image : R.layout.gv_filter_image_100dp, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String url = list.get(position);
        // Loads with the application context rather than the adapter's context, so the request
        // does not hold the activity.
        ImageLoader.into2(FixingManApp.getContext(), url, holder.mImg);
        // When preview is off, no listener is attached, and taps do nothing.
        if (canPreview) {
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored path is appended to a fixed base address and passed through
                    // ServerAddress.rewrite. The preview uses a 300 ms zoom, no download button, a
                    // visible close button, and does not close on a click.
                    ImagePreview.getInstance()
                            .setContext(context)
                            .setImage(ServerAddress.rewrite("http://api.service.example/maintain/" + url))
                            .setZoomTransitionDuration(300)
                            .setShowDownButton(false)
                            .setEnableClickClose(false)
                            .setShowCloseButton(true)
                            .start();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView creates a separate holder per
        // position and only reuses a holder for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        LinearLayout mDel;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.fiv);
            mDel = (LinearLayout) itemView.findViewById(R.id.ll_del);
            // Hidden in every cell, so the shared item layout shows no delete control.
            mDel.setVisibility(View.GONE);
        }
    }
}
