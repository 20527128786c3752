/*
 * Screen that has no UI and only turns a scheme URI into navigation. start puts the URI into the
 * intent data. onCreate passes that data string to SchemeRouter and closes the activity whether
 * routing succeeds or throws.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.norbetro.floatingwindow.action.SchemeRouter;

public class RouterActivity extends Activity {

    /**
     * @param context
     * @param schemeUri
     *
     * 启动一个该Activity
     *
     *  context为何对象都可以
     *
     *
     */
    public static void start(Context context,String schemeUri) {
        if(context==null|| StringUtils.isEmpty(schemeUri)){//context为空或者schemeUri为空则直接返回
            return;
        }
        Intent intent = new Intent(context, RouterActivity.class);
        intent.setData(Uri.parse(schemeUri));

        if(!(context instanceof Activity)){ //Context为Service等环境需要增加此标记位
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }



    private void handleIntent() {
        try {
            // Null when the intent carries no data; the value is passed to route as it is.
            String schemeUrl = getIntent().getDataString();
            SchemeRouter.getInstance().route(this, schemeUrl); // 这里调用SchemeRouter进行下一步的路由处理
        }catch (Exception e){
            // Routing errors are only printed, so a failed route just closes this screen.
            e.printStackTrace();
        }finally {
            // Runs after both success and failure, so the screen always closes after one routing
            // attempt.
            finish();
        }
    }
}
