/*
 * Fills a section title row with the item's name and shows the dividing line above every row
 * except the first one, at position 0.
 */
package com.norbetro.floatingwindow.cell;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.viewinfo.TitleViewInfo;
import com.norbetro.floatingwindow.cell.base.CellBinder;

public class TitleBinder extends CellBinder<TitleViewInfo> {

    @Override
    public void convert(BaseViewHolder helper, TitleViewInfo item, int position) {
        helper.setVisible(R.id.dividing, position > 0);
        helper.setText(R.id.tv_title, item.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_scene_config;
    }

}
