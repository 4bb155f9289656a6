/*
 * Shows collected images in a grid behind a leading tile, letting the user tick images for removal
 * and tap the tile to go to the album. addData rebuilds the rows with the tile first, binding and
 * clicks read and toggle the shared delete list of emoji ids, and clearDelete later drops the
 * ticked rows. Taps on the tile reach the AdapterListener set by the caller.
 */
package com.edu.eduapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.edu.eduapp.R;
import com.edu.eduapp.utils.GlideUtil;
import com.edu.eduapp.utils.ToastUtil;
import com.edu.eduapp.xmpp.bean.collection.Collectiion;

import java.util.ArrayList;
import java.util.List;

public class GridImgAdapter extends RecyclerView.Adapter<GridImgAdapter.GridImgHolder> {

    /**
     * Index 0 is the tile (viewType 1) once addData has run; image rows use viewType 0.
     */
    private List<Collectiion> data;
    /**
     * Emoji ids of ticked rows; getDelete hands out this same list, not a copy.
     */
    private List<String> delete;
    private AdapterListener listener;

    public GridImgAdapter() {
        this.data = new ArrayList<>();
        this.delete = new ArrayList<>();
    }

    /**
     * A null or empty list leaves only the tile; delete is kept, so earlier ticks survive a
     * reload.
     */
    public void addData(List<Collectiion> data) {
        this.data.clear();
        // leading "add" entry that opens the album
        Collectiion add = new Collectiion();
        add.setViewType(1);
        this.data.add(add);
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearDelete() {
        // Walks from the end so removing index i does not shift rows still to be checked; each
        // match also drops its id from delete, so of two rows sharing an id only the later one
        // goes.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (delete.contains(data.get(i).getEmojiId())) {
                delete.remove(data.get(i).getEmojiId());
                data.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public List<String> getDelete() {
        return delete;
    }

    @NonNull
    @Override
    public GridImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_checked, parent, false);
        return new GridImgHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GridImgHolder holder, int position) {
        Collectiion item = data.get(position);
        if (item.getViewType() == 0) {
            GlideUtil.loadNormalPic(holder.mIvImg, item.getUrl(),
                    R.drawable.fez, R.drawable.fez);
            holder.mCbChoose.setVisibility(View.VISIBLE);
            // Holders are recycled, so the tick is reset from delete on every bind.
            if (delete.contains(item.getEmojiId())) {
                holder.mCbChoose.setChecked(true);
            } else {
                holder.mCbChoose.setChecked(false);
            }
        } else {
            // Any viewType other than 0 draws the tile, without a checkbox.
            holder.mCbChoose.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(holder.mIvImg.getContext())
                    .asDrawable()
                    .load(R.drawable.ic_collection_set)
                    .apply(requestOptions)
                    .into(holder.mIvImg);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public class GridImgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_choose)
        CheckBox mCbChoose;

        @BindView(R.id.iv_img)
        ImageView mIvImg;

        public GridImgHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this::onClick);
        }

        /**
         * Checkbox and delete are changed together to stay in step; a -1 position from an unbound
         * holder, or any other failure, ends in a toast.
         */
        public void onClick(View v) {
            try {
                Collectiion item = data.get(getAdapterPosition());
                if (item.getViewType() == 0) {
                    if (delete.contains(item.getEmojiId())) {
                        delete.remove(item.getEmojiId());
                        mCbChoose.setChecked(false);
                    } else {
                        mCbChoose.setChecked(true);
                        delete.add(item.getEmojiId());
                    }
                } else {
                    if (listener != null) {
                        listener.goAlbum();
                    }
                }
            } catch (Exception e) {
                ToastUtil.show(R.string.data_exception);
            }
        }
    }

    public interface AdapterListener {
        void goAlbum();
    }
}
