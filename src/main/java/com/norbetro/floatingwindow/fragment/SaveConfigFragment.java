/*
 * Lists the saved floating-window configurations and lets the user apply or delete them. It fills
 * in BaseFlowFragment's hooks with an adapter that shows each FloatingSceneConfig by name through
 * TitleBinder, a PagedList over the scene source, and a linear layout. A tap on a row's title
 * replaces the current floating scene with that config's scene and posts
 * FLOATING_SCENE_STATE_CHANGE. A long press asks for confirmation, then deletes the stored config
 * and removes the row.
 */
package com.norbetro.floatingwindow.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.FloatingSceneManager;
import com.norbetro.floatingwindow.data.list.PagedList;
import com.norbetro.floatingwindow.adapter.base.VMAdapter;
import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.bean.viewinfo.TitleViewInfo;
import com.norbetro.floatingwindow.cell.TitleBinder;
import com.norbetro.floatingwindow.config.ListSourceFactory;
import com.norbetro.floatingwindow.event.StateEvent;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.util.SceneConfigUtils;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.TextEmptyViewCreator;

import org.greenrobot.eventbus.EventBus;

/**
 * 悬浮窗配置保存
 * <p>
 */
public class SaveConfigFragment extends BaseFlowFragment<FloatingSceneConfig> {


    /**
     * The list refreshes right after the base view is built, so the saved configs reload every time
     * the view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView.refresh();
        return view;
    }

    @Override
    protected BaseQuickAdapter<FloatingSceneConfig, BaseViewHolder> createAdapter() {
        VMAdapter<FloatingSceneConfig, TitleViewInfo> vmAdapter = new VMAdapter<FloatingSceneConfig, TitleViewInfo>(new TitleBinder(),
                TitleViewInfo.class) {
            @Override
            protected void bindModel(TitleViewInfo vi, FloatingSceneConfig model) {
                // Each row shows only the config's name.
                vi.setName(model.getName());
            }

            @Override
            protected void bindView(BaseViewHolder helper, TitleViewInfo vi, int position) {
                // The base binding runs first, and then tv_title is registered for both child
                // click and child long click. Without this registration, the two child listeners
                // set below never fire.
                super.bindView(helper, vi, position);
                helper.addOnLongClickListener(R.id.tv_title);
                helper.addOnClickListener(R.id.tv_title);
            }
        };

        vmAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A position past the end of the data is ignored.
                if (position < adapter.getData().size()) {
                    FloatingSceneConfig config = (FloatingSceneConfig) adapter.getData().get(position);
                    FloatingSceneBean sceneModel = config.getSceneModel();
                    // The saved scene replaces the current one in FloatingSceneManager before the
                    // event is posted, so anything handling FLOATING_SCENE_STATE_CHANGE sees the
                    // new scene.
                    FloatingSceneManager.getInstance().replaceScene(sceneModel);
                    EventBus.getDefault().post(new StateEvent(StateEvent.FLOATING_SCENE_STATE_CHANGE));
                }
            }
        });

        vmAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Nothing is deleted until the user confirms. Cancel has no listener and only
                // closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.delete_config)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is checked again on confirm, since the list may
                                // have changed while the dialog was open.
                                if (position < adapter.getData().size()) {
                                    FloatingSceneConfig config = (FloatingSceneConfig) adapter.getData().get(position);
                                    // The stored config is deleted first, and then the row is
                                    // removed from the adapter, so the list matches storage
                                    // without a reload.
                                    SceneConfigUtils.deleteScene(config);
                                    adapter.remove(position);
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create().show();
                // Returning true consumes the long press, so the tap handler above does not also
                // run when the finger is lifted.
                return true;
            }
        });

        return vmAdapter;
    }

    @Override
    protected PagedList<FloatingSceneConfig> createLoader() {
        // The source gets the application context from Utils.getApp() rather than the activity. No
        // start page is set, so PagedList uses its default.
        return new PagedList<>(ListSourceFactory.sceneSource(Utils.getApp()));
    }

    @Override
    protected void setupRecyclerView(FlowRecyclerView<FloatingSceneConfig> recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected EmptyViewCreator createEmptyView() {
        // 0 fills the slot where PushListFragment passes no_network.
        return new TextEmptyViewCreator(R.string.none_scene_config, 0);
    }
}
