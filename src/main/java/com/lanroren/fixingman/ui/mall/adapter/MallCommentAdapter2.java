/*
 * Shows a list of goods comment images, one ImageView per entry, loaded through ImageLoader.into2
 * with the application context. It mirrors MallCommentAdapter, but its entries come from GoodsBean
 * and their thumbnail field is loaded. The list starts empty, and setList only swaps the
 * reference, so the caller must notify the adapter for the change to show. Null entries are
 * skipped when binding.
 */
package com.lanroren.fixingman.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.GoodsBean;
import com.lanroren.fixingman.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MallCommentAdapter2 extends RecyclerView.Adapter<MallCommentAdapter2.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before setList is called.
     */
    private List<GoodsBean.GoodsCommentBean.ImageBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    /**
     * Replaces the list reference without notifying observers.
     */
    public void setList(List<GoodsBean.GoodsCommentBean.ImageBean> list) {
        this.list = list;
    }

    public MallCommentAdapter2(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.image);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_comment_mall, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        GoodsBean.GoodsCommentBean.ImageBean bean = list.get(i);
        if(bean!=null){
            // Loads the entry's thumbnail URL rather than a full-size image field.
            ImageLoader.into2(FixingManApp.getContext(), bean.getThumb(), holder.mImg);
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
