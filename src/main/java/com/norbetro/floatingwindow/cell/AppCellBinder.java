/*
 * Fills one app row of a list from an AppCellViewInfo: its name, its icon, and a checkbox whose
 * selected state follows the item.
 */
package com.norbetro.floatingwindow.cell;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.viewinfo.AppCellViewInfo;
import com.norbetro.floatingwindow.cell.base.CellBinder;

public class AppCellBinder extends CellBinder<AppCellViewInfo> {

    @Override
    public void convert(BaseViewHolder helper, AppCellViewInfo item, int position) {
        helper.setText(R.id.tv_app_name, item.getAppName());
        helper.setImageDrawable(R.id.iv_app_icon, item.getAppIcon());
        helper.getView(R.id.iv_checkbox).setSelected(item.isSelect());
        // The top line is hidden only at position 0, so the first row has no divider above it.
        helper.setVisible(R.id.iv_top_line, position != 0);
        helper.addOnClickListener(R.id.iv_checkbox);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_app;
    }

}
