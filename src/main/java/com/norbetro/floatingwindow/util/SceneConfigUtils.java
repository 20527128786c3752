/*
 * Saves, lists and deletes named scenes held in the FloatingSceneConfig table. Saving asks for a
 * name, then either creates a new row or, after the user confirms, overwrites the row that already
 * has that name. Before a row is written, the current scene is read from FloatingPrefs. Each layer
 * image outside the scene's own folder is copied into it, and the layer paths are pointed at the
 * copies, so a saved scene refers to its own files.
 */
package com.norbetro.floatingwindow.util;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.base.AppDirectory;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.database.AppDatabase;
import com.norbetro.floatingwindow.database.dao.FloatingSceneConfigDao;

import java.io.File;
import java.util.List;
import java.util.Map;

public class SceneConfigUtils {
    public static void promptSaveScene(final FragmentActivity activity) {
        // Nothing is offered while FloatingSceneManager reports no content, so an empty scene
        // cannot be saved.
        if (activity == null || com.norbetro.floatingwindow.action.FloatingSceneManager.getInstance().isEmpty()) {
            return;
        }

        DialogUtils.showInputDialog(activity, activity.getString(R.string.save_dialog_title), "", "输入配置名称",
                new DialogUtils.OnTextConfirmListener() {
                    @Override
                    public void onTextConfirmed(String text) {
                        // An empty name only shows a toast; the positive button has already closed
                        // the dialog, so the user must open it again.
                        if (!StringUtils.isEmpty(text)) {
                            saveSceneWithName(activity, text);
                            ToastUtils.showShort("保存成功");
                        } else {
                            ToastUtils.showShort("名字不能为空");
                        }
                    }
                });
    }

    public static void saveSceneWithName(FragmentActivity activity, final String name) {
        // Names identify scenes, and the first row with an equal name is the one that gets
        // replaced.
        final List<FloatingSceneConfig> existing = AppDatabase.getInstance().getFloatingSceneConfigDao().queryBuilder()
                .where(FloatingSceneConfigDao.Properties.Name.eq(name))
                .list();
        if (existing == null || existing.isEmpty()) {
            createScene(name);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.save_dialog_rewrite)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The existing row is updated in place, keeping its key and create
                            // time; only the update time and the scene content change.
                            replaceScene(existing.get(0));
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show();
        }
    }

    private static void createScene(String name) {
        FloatingSceneConfig scene = new FloatingSceneConfig();
        scene.setName(name);
        scene.setCreateTimestamp(System.currentTimeMillis());
        // A new scene starts with equal create and update times; replaceScene later moves only the
        // update time.
        scene.setUpdateTimestamp(scene.getCreateTimestamp());
        copyLayerImages(scene);
        AppDatabase.getInstance().getFloatingSceneConfigDao().save(scene);
        ToastUtils.showShort("保存成功");
    }

    private static void replaceScene(FloatingSceneConfig scene) {
        scene.setUpdateTimestamp(System.currentTimeMillis());
        copyLayerImages(scene);
        AppDatabase.getInstance().getFloatingSceneConfigDao().save(scene);
        ToastUtils.showShort("替换成功");
    }

    private static void copyLayerImages(FloatingSceneConfig scene) {
        // The folder is the base path plus the MD5 hex of the name, so one name always maps to the
        // same folder whatever characters it holds.
        String basePath = AppDirectory.getBasePath() + toSafeFileName(scene.getName()) + File.separator;
        FloatingSceneBean current = FloatingPrefs.getCurrentScene();
        // Layers come from the scene currently stored in prefs. The rewritten paths go into the
        // saved scene only, and the prefs entry keeps the old ones.
        for (Map.Entry<Integer, FloatingLayerConfig> entry : current.getLayers().entrySet()) {
            FloatingLayerConfig layer = entry.getValue();
            String srcPath = layer.getSrcPath();
            // copy only files that are not yet in this scene's folder
            if (!StringUtils.isEmpty(srcPath) && !srcPath.startsWith(basePath)) {
                String targetPath = basePath + FileUtils.getFileName(srcPath);
                // Copied, not moved: the current scene still shows the file from its old path.
                if (FileUtils.isDir(srcPath)) {
                    FileUtils.copy(srcPath, targetPath);
                } else {
                    FileUtils.copy(srcPath, targetPath);
                }
                // A later save under the same name finds this path already under basePath and
                // skips the copy.
                layer.setSrcPath(targetPath);
            }
        }
        scene.setSceneModel(current);
    }

    private static String toSafeFileName(String name) {
        // MD5 turns any name, slashes or spaces included, into a fixed-length hex string that
        // works as a single folder name.
        return EncryptUtils.encryptMD5ToString(name);
    }

    public static List<FloatingSceneConfig> loadAllScenes() {
        return AppDatabase.getInstance().getFloatingSceneConfigDao().loadAll();
    }

    public static void deleteScene(FloatingSceneConfig scene) {
        List<FloatingSceneConfig> list = AppDatabase.getInstance().getFloatingSceneConfigDao().queryBuilder()
                .where(FloatingSceneConfigDao.Properties.Name.eq(scene.getName()))
                .list();
        if (list != null && !list.isEmpty()) {
            // Only the database row is deleted; the copied images under the scene folder stay on
            // disk.
            AppDatabase.getInstance().getFloatingSceneConfigDao().delete(list.get(0));
        }
    }
}
