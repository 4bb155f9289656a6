package com.edu.eduapp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.edu.eduapp.CombAppConfig;
import com.edu.eduapp.R;
import com.edu.eduapp.http.bean.bannerBean;
import com.edu.eduapp.utils.share_data.UserSPUtil;

/** Image loading through Glide. */
public class GlideUtil {

    /** A round avatar; a null view is ignored. */
    public static void circleHead(ImageView iv, Context context, String url) {
        if (iv == null) return;
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.isy_default_header)
                        .error(R.drawable.isy_default_header))
                .into(iv);
    }

    /** A picture that may change behind the same URL: not cached. */
    public static void loadOldPicture(ImageView iv, @DrawableRes int placeholder, Context context, String url) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(iv);
    }

    /** The backdrop behind the service banner: the banner's picture (or its local drawable). */
    public static void serviceBannerBG(ImageView iv, Context context, bannerBean bean) {
        Object model = !TextUtils.isEmpty(bean.getImgUrl()) ? bean.getImgUrl() : (Object) bean.getDrawable();
        if (model.equals(0)) {
            iv.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(model)
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv);
    }

    public static void loadNormalPic(ImageView iv, String url, @DrawableRes int placeholder, @DrawableRes int error) {
        Glide.with(iv).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(iv);
    }

    /** A local banner drawable with rounded corners (radius in px). */
    public static void emptyLoadBanner(ImageView iv, Context context, @DrawableRes int drawable, int radius) {
        Glide.with(context).load(drawable)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(iv);
    }

    /**
     * The signed-in user's avatar: isy/avatar/picture?userId=imAccount, keyed by UserSPUtil
     * "systemTime" (set after an avatar upload) so a new upload shows at once.
     */
    public static void setHeadPicture(ImageView iv, Context context) {
        String imAccount = UserSPUtil.getString(context, "imAccount");
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.isy_default_header).error(R.drawable.isy_default_header);
        if (TextUtils.isEmpty(imAccount)) {
            Glide.with(context).load(R.drawable.isy_default_header).apply(options).into(iv);
            return;
        }
        String url = CombAppConfig.getISYComb() + "avatar/picture?userId=" + imAccount;
        Glide.with(context).load(url)
                .apply(options.signature(new ObjectKey(UserSPUtil.getString(context, "systemTime"))))
                .into(iv);
    }
}
