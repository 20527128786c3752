/*
 * Fills an image card by loading its icon from a URL and painting the card background with a color
 * picked at random from a fixed list each time the card is bound.
 */
package com.norbetro.floatingwindow.cell;

import android.support.v7.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.viewinfo.ImageCardViewInfo;
import com.norbetro.floatingwindow.cell.base.CellBinder;
import com.norbetro.floatingwindow.util.ImageLoader;

import java.util.Random;

public class ImageCardBinder extends CellBinder<ImageCardViewInfo> {

    private Random random = new Random();

    @Override
    public void convert(BaseViewHolder helper, ImageCardViewInfo item, int position) {
        ImageLoader.loadImage(helper.getView(R.id.iv_icon), item.getIconUrl());
        ((CardView) helper.getView(R.id.cell_root)).setCardBackgroundColor(pickRandomColor());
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
        // Picks one of the ten listed colors. A new pick is made on every convert call, so a card
        // that is bound again after scrolling can come back in a different color.
        return colors[Math.abs(random.nextInt()) % colors.length];
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_image_card;
    }

}
