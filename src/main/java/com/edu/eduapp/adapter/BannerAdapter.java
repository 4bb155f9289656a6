/*
 * Feeds an endlessly scrolling banner carousel: getItemCount reports Integer.MAX_VALUE, and each
 * position is mapped onto the banner list by modulo, so the banners repeat. The list is filled
 * either with two local drawables from FragmentService.BANNER_LIST or with entries passed to
 * initBanner. BannerData, if set before holders are created, fixes each item's size. Binding picks
 * one of three looks: a local drawable, a remote image alone, or a remote image with a colored
 * title footer. A tap opens the item's detail URL in WebViewActivity, and a long press shows
 * BannerDownDialog for the image URL.
 */
package com.edu.eduapp.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.edu.eduapp.R;
import com.edu.eduapp.dialog.BannerDownDialog;
import com.edu.eduapp.function.homepage.service.tab.FragmentService;
import com.edu.eduapp.function.other.WebViewActivity;
import com.edu.eduapp.http.bean.BannerData;
import com.edu.eduapp.http.bean.bannerBean;
import com.edu.eduapp.koltin.TalkingTools;
import com.edu.eduapp.utils.GlideUtil;
import com.edu.eduapp.utils.ToastUtil;
import com.edu.eduapp.xmpp.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.bannerHolder> {

    /**
     * Corner radius in pixels for 10 dp, used by the local image loader and by the footer's bottom
     * corners.
     */
    private int radius;
    /**
     * Read only when a holder is constructed, so it must be set before the RecyclerView creates
     * its views to affect item size.
     */
    private BannerData bannerData;
    /**
     * Final, so holders and click handlers keep reading the same instance; it is cleared and
     * refilled, never replaced.
     */
    private final List<bannerBean> data = new ArrayList<>();
    private final Context context;
    private final FragmentManager manager;

    public BannerAdapter(Context context, FragmentManager manager) {
        this.context = context;
        this.manager = manager;
        radius = DisplayUtil.dip2px(context, 10);
    }

    /**
     * Replaces the list with two entries that hold only local drawables and no image URL, so
     * binding takes the GlideUtil path. It does not notify the adapter, so the change shows once
     * the caller notifies or the rows rebind.
     */
    public void initBannerList(){
        data.clear();
        bannerBean banner = new bannerBean();
        banner.setDrawable(FragmentService.BANNER_LIST[0]);
        data.add(banner);
        banner = new bannerBean();
        banner.setDrawable(FragmentService.BANNER_LIST[1]);
        data.add(banner);
    }



    public void setData(BannerData bannerData) {
        this.bannerData = bannerData;
    }

    public List<bannerBean> getData() {
        return data;
    }

    /**
     * Copies the given entries into the owned list, so later changes to the caller's list are not
     * seen, then redraws every row.
     */
    public void initBanner(List<bannerBean> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public bannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_service_banner_item, parent, false);
        return new bannerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull bannerHolder holder, int position) {
        bannerBean bannerBean;
        // Maps the huge adapter position onto the list: with 3 banners, position 7 gives 7 % 3 =
        // 1. Position 0 reads index 0 directly, which is the same index the modulo would give.
        if (position == 0) {
            bannerBean = data.get(position);
        } else {
            bannerBean = data.get(position % data.size());
        }
        String url = bannerBean.getImgUrl();
        int drawable = bannerBean.getDrawable();

        // A banner with no image URL shows its local drawable and never shows the footer.
        if (TextUtils.isEmpty(url)) {
            holder.banner_bottom.setVisibility(View.GONE);
            GlideUtil.emptyLoadBanner(holder.bannerImg, context, drawable, radius);
        }else{
            // The footer needs both a color and a title. Holders are recycled, so the strip's text
            // and image are cleared here to drop what a previous banner left behind.
            if (TextUtils.isEmpty(bannerBean.getFootColor())||TextUtils.isEmpty(bannerBean.getTitle())){
                holder.banner_bottom.setVisibility(View.GONE);
                holder.banner_title.setText("");
                holder.banner_color.setImageResource(0);

                // The RESOURCE disk cache stores the decoded image, and the same rounded default
                // picture is shown while loading, on failure and for a null model.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fallback(R.drawable.default_picture_background_radius)
                        .placeholder(R.drawable.default_picture_background_radius)
                        .error(R.drawable.default_picture_background_radius);
                Glide.with(context)
                        .asDrawable()
                        .load(url)
                        .apply(options)
                        .into(holder.bannerImg);
            }else {
                holder.banner_bottom.setVisibility(View.VISIBLE);
                holder.banner_title.setText(bannerBean.getTitle());
                GradientDrawable gd = new GradientDrawable();
                // footColor must be a string that Color.parseColor accepts, such as #RRGGBB;
                // otherwise it throws IllegalArgumentException.
                gd.setColor(Color.parseColor(bannerBean.getFootColor()));
                // The eight values are x/y pairs for top-left, top-right, bottom-right and
                // bottom-left. Only the bottom two corners are rounded, so the strip follows the
                // card's rounded bottom edge.
                float[] radii =new float[]{0, 0, 0, 0, radius, radius, radius, radius};
                gd.setCornerRadii(radii);
                holder.banner_color.setBackground(gd);
                // The details label appears only when there is a detail URL, the same condition
                // under which a tap opens a page.
                if (TextUtils.isEmpty(bannerBean.getDetailUrl())){
                    holder.banner_details.setVisibility(View.GONE);
                }else {
                    holder.banner_details.setVisibility(View.VISIBLE);
                }
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fallback(R.drawable.default_picture_background_radius)
                        .placeholder(R.drawable.default_picture_background_radius)
                        .error(R.drawable.default_picture_background_radius);
                Glide.with(context)
                        .asDrawable()
                        .load(url)
                        .apply(options)
                        .into(holder.bannerImg);
            }
        }
    }

    /**
     * Builds a filled rectangle with a stroke. radii holds four corner radii (top-left, top-right,
     * bottom-right, bottom-left) and is expanded to the eight x/y values that GradientDrawable
     * expects; for example, {8, 8, 0, 0} becomes {8,8,8,8,0,0,0,0}. Null or any other length
     * leaves square corners. Any exception yields a plain new GradientDrawable instead.
     */
    public static GradientDrawable createRectangleDrawable(int color,
                                                           int strokeColor,
                                                           int strokeWidth,
                                                           float[] radii) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(color);
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            if (radii != null && radii.length == 4) {
                // 注意参数先后顺序
                float[] outerRadii = new float[8];
                // 左上
                outerRadii[0] = radii[0];
                outerRadii[1] = radii[0];
                // 右上
                outerRadii[2] = radii[1];
                outerRadii[3] = radii[1];
                // 右下
                outerRadii[4] = radii[2];
                outerRadii[5] = radii[2];
                // 左下
                outerRadii[6] = radii[3];
                outerRadii[7] = radii[3];
                gradientDrawable.setCornerRadii(outerRadii);
            }
            return gradientDrawable;
        } catch (Exception ex) {
            return new GradientDrawable();
        }
    }

    @Override
    public int getItemCount() {
        // Reports an effectively endless count so the carousel keeps scrolling; the real items
        // repeat through the modulo used in binding and clicks.
        return Integer.MAX_VALUE;
    }

    public class bannerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrameLayout viewGroup,banner_bottom;
        ImageView bannerImg;
        ImageView banner_color;
        TextView banner_title,banner_details;
        LinearLayout viewGroupOut;

        bannerHolder(@NonNull View itemView) {
            super(itemView);
            viewGroup = itemView.findViewById(R.id.viewGroup);
            // With no BannerData the layout's own size is kept; otherwise its size is used, the
            // height cast to int.
            if (bannerData!=null){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.width = bannerData.getWidth();
                params.height = (int) bannerData.getHeight();
                viewGroup.setLayoutParams(params);
            }

            bannerImg = itemView.findViewById(R.id.bannerImg);

            // post runs after layout, so the logged width and height are the measured ones.
            bannerImg.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("tag bannerImg", "run: width " + bannerImg.getWidth());
                    Log.e("tag bannerImg", "run: height " + bannerImg.getHeight());
                }
            });
            banner_bottom = itemView.findViewById(R.id.banner_bottom);
            banner_color = itemView.findViewById(R.id.banner_color);
            banner_title = itemView.findViewById(R.id.banner_title);
            banner_details = itemView.findViewById(R.id.banner_details);


            viewGroupOut = itemView.findViewById(R.id.viewGroupOut);
            // On API 21 and above, the outer layout is clipped to a rounded rectangle of 10 dp
            // built from its current size; older versions keep square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewGroupOut.setOutlineProvider(new ViewOutlineProvider() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(context, 10));
                    }
                });
                viewGroupOut.setClipToOutline(true);
            }
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this::onLongClick);
        }

        @Override
        public void onClick(View view) {
            // Returns early on an empty list, because the index below is taken modulo its size.
            if(data.size()== 0)return;
            TalkingTools.INSTANCE.onEventCount("服务-点击Banner");
            // Any exception while resolving the item or starting WebViewActivity is caught, shown
            // as a data-exception toast and logged.
            try {
                String url = data.get(getAdapterPosition() % data.size()).getDetailUrl();
                // A banner without a detail URL does nothing on tap; the title is passed as the
                // page name.
                if (TextUtils.isEmpty(url))return;
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("name", data.get(getAdapterPosition() % data.size()).getTitle());
                intent.putExtra("url", url);
                context.startActivity(intent);
            } catch (Exception ex) {
                ToastUtil.show(R.string.data_exception);
                Log.d("cc", "onClick: " + ex.getMessage());
            }
        }

        /**
         * Opens BannerDownDialog with the banner's image URL under the "url" argument, which is
         * empty for local-drawable banners, and sets FragmentService.hidden. Returning true
         * consumes the long press, so no click follows it.
         */
        public boolean onLongClick(View v) {

            int position = getAdapterPosition();
            String url;
            if (position == 0){
               url = data.get(position).getImgUrl();
            }else {
                url = data.get(position%data.size()).getImgUrl();
            }

            BannerDownDialog bannerDownDialog = new BannerDownDialog();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bannerDownDialog.setArguments(bundle);
            bannerDownDialog.show(manager, "BannerDownDialog");
            FragmentService.hidden = true;
            return true;
        }
    }


}
