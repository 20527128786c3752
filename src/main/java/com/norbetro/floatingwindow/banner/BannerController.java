/*
 * Fetches a page of advertising entries on a background IO task and shows their images in a
 * BGABanner. The same object fills each banner image and handles clicks on it. bind must run
 * before loadBanners, because showBanners uses the stored banner once results arrive. The fetched
 * list is kept so that a click position can be mapped back to its entry, whose action is routed
 * through SchemeRouter to the top activity.
 */
package com.norbetro.floatingwindow.banner;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.norbetro.floatingwindow.action.SchemeRouter;
import com.norbetro.floatingwindow.bean.remote.AdvertisingBean;
import com.norbetro.floatingwindow.remote.WallpaperApi;
import com.norbetro.floatingwindow.remote.bean.PageListModel;
import com.norbetro.floatingwindow.remote.bean.ResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the banner's item adapter (fillBannerItem) and its click delegate (onBannerItemClick).
 */
public class BannerController implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {

    /**
     * Set by bind, and must be non-null by the time a successful fetch reaches showBanners.
     */
    private BGABanner banner;
    /**
     * Null until the first displayed fetch. Its index order matches the banner's item positions.
     */
    private List<AdvertisingBean> banners = null;

    public void bind(BGABanner banner) {
        this.banner = banner;
        // Only the click delegate is set here. The adapter is attached later in showBanners, once
        // there is data.
        this.banner.setDelegate(this);
    }

    public void loadBanners() {
        // The blocking fetch runs off the calling thread, and its result is handed to onSuccess or
        // onFail.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ResultModel<PageListModel<AdvertisingBean>>>() {
            @Override
            public ResultModel<PageListModel<AdvertisingBean>> doInBackground() throws Throwable {
                return fetchBanners();
            }

            public ResultModel<PageListModel<AdvertisingBean>> fetchBanners() throws Throwable {
                return WallpaperApi.fetchAds(1, 1, 10);

            }


            // A failed fetch leaves the banner as it was.
            @Override
            public void onFail(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResultModel<PageListModel<AdvertisingBean>> model) {
                if (null == model || model.getData() == null) {
                    return;
                }
                // An existing but empty list gets two built-in entries: one whose action is a web
                // address and one whose action is an in-app search scheme. A null list gets no
                // fallback, so nothing is shown.
                if (model.getData().getList() != null && model.getData().getList().isEmpty()) {
                    //one link banner
                    AdvertisingBean ad = new AdvertisingBean();
                    ad.setImgUrl("http://banner-images.example/banner/imgs/16.png");
                    ad.setAction("http://www.baidu.com");
                    model.getData().getList().add(ad);
                    //one function banner
                    ad = new AdvertisingBean();
                    ad.setImgUrl("http://banner-images.example/banner/imgs/17.png");
                    ad.setAction("searchresource://{\"keyword\":\"微信壁纸\"}");
                    model.getData().getList().add(ad);
                }

                // The fallback entries are added before the isOk check, so they appear only when
                // the response also reports success. For example, an ok response with an empty
                // list becomes two entries, which turns autoplay on.
                if (model != null && model.isOk()) {
                    if (model.getData().getList() != null && model.getData().getList().size() > 0) {
                        showBanners(model.getData().getList());
                    }
                }
            }
        });


    }

    private void showBanners(List<AdvertisingBean> list) {
        this.banners = list;
        // Autoplay runs only with more than one entry, so a single image stays still.
        banner.setAutoPlayAble(this.banners.size() > 1);
        banner.setAdapter(this);
        List<String> imgUrls = new ArrayList<>();

        // URLs are collected in list order, so banner position i corresponds to banners.get(i).
        for (AdvertisingBean bean : list) {
            imgUrls.add(bean.getImgUrl());

        }
        this.banner.setData(imgUrls, null);
    }


    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // model is the image URL, and the load is tied to the item view's context.
        Glide.with(itemView.getContext()).load(model).into(itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // Checks that the position is within the stored entries before the action is looked up and
        // routed.
        if (position < banners.size()) {
            AdvertisingBean advertisingBean = banners.get(position);
            SchemeRouter.getInstance().route(ActivityUtils.getTopActivity(), advertisingBean.getAction());

        }

    }


}
