/*
 * Feeds a RecyclerView with one cell per picture in list. While there is still room, a last cell
 * opens the picker. The cell type comes from position and list size: the add cell is the one at
 * list.size(). Pictures load through Glide. A delete tap removes the entry from the shared list,
 * redraws, and posts the removed position on the EventBus.
 */
package com.lanroren.fixingman.ui.base;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.entity.LocalMedia;
import com.lanroren.fixingman.GlideApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.model.event.DeleteEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures (LocalMedia) with a trailing "add" cell while fewer than selectMax are
 * shown; the add cell asks the listener to open the picker, a cell's delete mark removes it and
 * posts DeleteEvent with its position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on pictures; reaching it removes the add cell. It is 9 unless a constructor or
     * setSelectMax gives another value.
     */
    private int selectMax = 9;
    /**
     * When true, cells use the smaller layout; false, the default, uses the 100dp one.
     */
    private boolean is85px;

    public interface onAddPicClickListener {
        void onAddPicClick();

        void onAddPicClick(List<LocalMedia> selectList);
    }

    public GridImageAdapter(FragmentActivity context, onAddPicClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = listener;
    }

    public GridImageAdapter(FragmentActivity context, onAddPicClickListener listener, int selectMax) {
        this(context, listener);
        this.selectMax = selectMax;
    }

    public GridImageAdapter(FragmentActivity context, onAddPicClickListener listener, boolean is85px) {
        this(context, listener);
        this.is85px = is85px;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // A null list becomes an empty one, so counting and binding never see null. The list
        // passed in is kept as is, so removals here change the caller's list too. This method does
        // not notify the view, so the caller refreshes it.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give four cells, the fourth being the add cell. Nine
        // pictures give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 9 of 9 pictures no position equals list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                is85px ? R.layout.gv_filter_image : R.layout.gv_filter_image_100dp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(R.drawable.ic_add_image);
            holder.mDel.setVisibility(View.GONE);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the live list, the same object this adapter draws from.
                    mOnAddPicClickListener.onAddPicClick(list);
                }
            });
            return;
        }
        String path = list.get(position).getPath();
        // Server pictures are URLs (reached through the address setting), picked ones local files.
        Object model = path.startsWith("http") ? ServerAddress.rewrite(path) : new File(path);
        GlideApp.with(holder.itemView.getContext()).load(model)
                .placeholder(R.drawable.img_default_1)
                .centerCrop().into(holder.mImg);
        // Holders are recycled between the add cell and picture cells, so the add cell's click is
        // cleared here and the delete mark is shown again.
        holder.mImg.setOnClickListener(null);
        holder.mDel.setVisibility(View.VISIBLE);
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, because earlier
                // deletions shift positions. A detached holder or an index past the end is
                // ignored.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                list.remove(index);
                // A full refresh is used because the add cell may reappear once the list drops
                // below selectMax, and every later position shifts.
                notifyDataSetChanged();
                // The event carries the index the entry had before removal; deleting the second
                // picture posts 1.
                EventBus.getDefault().post(new DeleteEvent(index));
            }
        });
    }

    /**
     * Holds a cell's image and its delete mark, looked up once for each inflated cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        LinearLayout mDel;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.fiv);
            mDel = (LinearLayout) itemView.findViewById(R.id.ll_del);
        }
    }
}
