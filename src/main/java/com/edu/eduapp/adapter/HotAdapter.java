/*
 * Feeds a list of hot content to a RecyclerView, showing either one loading row, one empty row, or
 * content rows. The list starts with a loading row; loading and setEmpty swap in a single
 * placeholder, initData replaces the rows and addData appends more, each then redrawing the whole
 * list. getItemViewType passes each row's hotType straight through as the view type, which selects
 * the layout in onCreateViewHolder. Taps on a content row or its account name are handled in
 * HotspotHolder.onClick, which opens a subscription page, a detail page or a web page.
 */
package com.edu.eduapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.edu.eduapp.R;
import com.edu.eduapp.function.chat.SeeMoreInfoActivity;
import com.edu.eduapp.function.homepage.service.LookSubscribeActivity;
import com.edu.eduapp.function.other.WebViewActivity;
import com.edu.eduapp.http.bean.SeeMoreBean;
import com.edu.eduapp.koltin.TalkingTools;
import com.edu.eduapp.utils.NetworkUtils;
import com.edu.eduapp.utils.TimeUtil;
import com.edu.eduapp.utils.share_data.UserSPUtil;
import com.edu.eduapp.xmpp.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Never reassigned; the placeholder methods and loaders only clear and refill it.
     */
    private final List<HotContent> data;

    public HotAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        // Starting with a loading row means the list shows progress before the first load
        // finishes.
        HotContent loading = new HotContent();
        loading.setHotType(HotContent.LOADING);
        data.add(loading);
    }

    public void loading() {
        data.clear();
        HotContent loading = new HotContent();
        loading.setHotType(HotContent.LOADING);
        data.add(loading);
        notifyDataSetChanged();
    }

    public void setEmpty() {
        data.clear();
        HotContent empty = new HotContent();
        empty.setHotType(HotContent.EMPTY);
        data.add(empty);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void initData(List<HotContent> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates; the full redraw also restores the dividing line on the
     * row that was last before.
     */
    public void addData(List<HotContent> datas) {
        data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's hotType itself, such as -5000 for a loading row.
        return data.get(position).getHotType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Placeholder rows get a bare anonymous holder with no binding; every other type,
        // including CONTENT and also HEADER or FOOTER if set, gets the content layout and a
        // HotspotHolder.
        if (viewType == HotContent.EMPTY) {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.item_service_hotspot_empty, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == HotContent.LOADING) {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.service_loading_progress_bar, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.item_service_hotspot_content, parent, false);
            return new HotspotHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only content rows need binding; placeholder holders are skipped.
        if (holder instanceof HotspotHolder) {
            HotspotHolder hotspotHolder = (HotspotHolder) holder;
            HotContent item = data.get(position);
            hotspotHolder.title.setText(item.getTitle());
            // With ExtInfo, the department shows as author and its msgTime text, if non-empty,
            // overrides the time formatted from timeSend; without it the author is hidden.
            if (item.getExtInfo() != null) {
                hotspotHolder.releaseAuthor.setVisibility(View.VISIBLE);
                hotspotHolder.releaseAuthor.setText(item.getExtInfo().getDeptName());
                if (TextUtils.isEmpty(item.getExtInfo().getMsgTime())) {
                    hotspotHolder.releaseTime.setText(TimeUtil.getNoticeTime(item.getTimeSend()));
                } else {
                    hotspotHolder.releaseTime.setText(item.getExtInfo().getMsgTime());
                }
            } else {
                hotspotHolder.releaseAuthor.setVisibility(View.GONE);
                hotspotHolder.releaseTime.setText(TimeUtil.getNoticeTime(item.getTimeSend()));
            }
            // Both branches set visibility, title lines and row height, because a recycled holder
            // may carry the other layout. Without an image the title takes two vertically centred
            // lines and the row wraps its content.
            if (TextUtils.isEmpty(item.getImg())) {
                hotspotHolder.title.setMaxHeight(2);
                hotspotHolder.title.setLines(2);
                hotspotHolder.title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                hotspotHolder.image.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hotspotHolder.layout_item.getLayoutParams();
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                hotspotHolder.layout_item.setLayoutParams(layoutParams);
            } else {
                // With an image the title takes three top-aligned lines beside a center-cropped
                // picture with 14-pixel rounded corners, and the row height is 80 passed through
                // dip2px; the same drawable covers loading, a null url and a failed load.
                hotspotHolder.title.setMaxHeight(3);
                hotspotHolder.title.setLines(3);
                hotspotHolder.title.setGravity(Gravity.START | Gravity.TOP);

                hotspotHolder.image.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(14))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fallback(R.drawable.empty_no_data)
                        .placeholder(R.drawable.empty_no_data)
                        .error(R.drawable.empty_no_data)
                        .skipMemoryCache(false);
                Glide.with(context)
                        .asBitmap()
                        .load(item.getImg())
                        .apply(requestOptions)
                        .into(hotspotHolder.image);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hotspotHolder.layout_item.getLayoutParams();
                layoutParams.height = DisplayUtil.dip2px(context, 80);
                hotspotHolder.layout_item.setLayoutParams(layoutParams);
            }
            hotspotHolder.bm.setText(item.getMpNme());
            // mpType 3, 4 and 5 pick their own badge; any other value reuses the badge of type 4.
            Drawable drawable = null;
            if (item.getMpType() == 3) {
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.edu_subscribe1, null);
            } else if (item.getMpType() == 4) {
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.edu_subscribe2, null);
            } else if (item.getMpType() == 5) {
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.edu_subscribe, null);
            } else {
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.edu_subscribe2, null);
            }
            if (drawable != null) {
                // setCompoundDrawables draws at the drawable's own bounds, so a 30 by 30 box
                // offset 2 down is set here; with no bounds set it would be drawn at zero size.
                drawable.setBounds(0, 2, 30, 32);
                hotspotHolder.bm.setCompoundDrawables(null, null, drawable, null);
            }
            // The last row has no dividing line below it.
            if (position == data.size() - 1) {
                hotspotHolder.dividingLine.setVisibility(View.GONE);
            } else {
                hotspotHolder.dividingLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class HotspotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.releaseTime)
        TextView releaseTime;

        @BindView(R.id.releaseAuthor)
        TextView releaseAuthor;

        @BindView(R.id.bm)
        TextView bm;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.dividingLine)
        FrameLayout dividingLine;

        @BindView(R.id.layout_item)
        LinearLayout layout_item;

        HotspotHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Sets the title height to three lines plus two gaps of extra spacing, e.g. a line
            // height of 20 and extra spacing of 4 give 20*3 + 4*2 = 68 pixels.
            int textHeight = (int) (title.getLineHeight() * 3 + title.getLineSpacingExtra() * 2);
            title.setHeight(textHeight);

            // One handler serves both the whole row and the account-name label, told apart by view
            // id in onClick.
            view.setOnClickListener(this);
            bm.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                TalkingTools.INSTANCE.onEventCount("服务-点击热点内容");
                // The click event is counted before this check, so it is recorded even when
                // offline and no page opens.
                if (!NetworkUtils.isNet(context)) {
                    NetworkUtils.intent(context);
                    return;
                }
                HotContent item = data.get(getAdapterPosition());
                if (v.getId() == R.id.bm) {
                    // Tapping the account name opens that account's subscription page by its mpId,
                    // unless UserSPUtil.notAllowAccessTo stops it.
                    if (UserSPUtil.notAllowAccessTo(context)) return;
                    Intent intent = new Intent(context, LookSubscribeActivity.class);
                    intent.putExtra("imAccount", item.getMpId());
                    context.startActivity(intent);
                } else {
                    // Rows with no url open a native detail page built from the row's fields; rows
                    // with a url open in a web view titled with the row title.
                    if (TextUtils.isEmpty(item.getUrl())) {
                        SeeMoreBean infoBean = new SeeMoreBean();
                        infoBean.setInfoTitle(item.getTitle());
                        infoBean.setSubscribeIM(item.getMpId());
                        infoBean.setSubscribeName(item.getMpNme());
                        infoBean.setSubscribeType(item.getMpType());
                        infoBean.setInfoTime(item.getTimeSend());
                        infoBean.setInfoUrl(item.getUrl());
                        infoBean.setInfoContent(item.getSub());
                        infoBean.setInfoPicture(item.getImg());

                        Intent intent = new Intent(context, SeeMoreInfoActivity.class);
                        intent.putExtra("infoBean", infoBean);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("name", data.get(getAdapterPosition()).getTitle());
                        intent.putExtra("url", data.get(getAdapterPosition()).getUrl());
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as position -1 from a holder no longer in the list, is only
                // logged and the tap then does nothing.
                Log.e("cc", "onClick: 点击热点数据异常 " + e.getMessage());
            }
        }
    }
}
