/*
 * Fills a push-message row with an icon loaded from its URL and with the title and content text of
 * a PushCellViewInfo; the row position is not used and no click targets are registered.
 */
package com.norbetro.floatingwindow.cell;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.viewinfo.PushCellViewInfo;
import com.norbetro.floatingwindow.cell.base.CellBinder;
import com.norbetro.floatingwindow.util.ImageLoader;

public class PushCellBinder extends CellBinder<PushCellViewInfo> {

    @Override
    public void convert(BaseViewHolder helper, PushCellViewInfo item, int position) {
        ImageLoader.loadImage(helper.getView(R.id.iv_icon), item.getIconUrl());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_push;
    }

}
