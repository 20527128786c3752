/*
 * Fills a downloadable image card with its icon from a URL, a randomly colored card background,
 * and download and subscription counts shortened above 1000. Taps on the button are passed to the
 * adapter's child-click listener.
 */
package com.norbetro.floatingwindow.cell;

import android.support.v7.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.cell.base.CellBinder;
import com.norbetro.floatingwindow.util.ImageLoader;

import java.util.Random;

public class RemoteImageCardBinder extends CellBinder<RemoteImageCardViewInfo> {

    private Random random = new Random();

    @Override
    public void convert(BaseViewHolder helper, RemoteImageCardViewInfo item, int position) {
        ImageLoader.loadImage(helper.getView(R.id.iv_icon), item.getIconUrl());
        ((CardView) helper.getView(R.id.cell_root)).setCardBackgroundColor(pickRandomColor());
        helper.addOnClickListener(R.id.iv_button);
        helper.setText(R.id.tv_dowload_count, formatCount(item.getDownloadCount()));
        helper.setText(R.id.tv_view_count, formatCount(item.getSubscriptionCount()));
    }

    private int pickRandomColor() {
        int[] colors = new int[]{
                0xff07e4d2,
                0xff695cc7,
                0xff96cc5b,
                0xff171ac7,
                0xffff7384,
                0xff7083ff,
                0xffff8e2c,
                0xfffff469,
                0xffff7df1,
                0xffff5667
        };
        // A new color is drawn on every bind, so a card that is bound again may change color.
        return colors[Math.abs(random.nextInt()) % colors.length];
    }

    /**
     * Counts up to and including 1000 print as plain integers, so 1000 gives "1000". Larger counts
     * are multiplied by 0.001 as a float and get a "k" suffix, so the text keeps whatever decimal
     * digits the float prints.
     */
    private String formatCount(int count) {
        if (count > 1000) {
            return (count * 0.001F) + "k";
        } else {
            return "" + count;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_remote_image_card;
    }

}
