/*
 * Runs the home tab: a banner, a search box, entries to wallpaper, theme, album, guide and push
 * screens, and five seek bars for the floating layer's alpha, position and size. The host activity
 * must implement HomeCallback. The fragment hands each seek bar to it, passes it the path of a
 * picked image or video, and asks it to refresh its views on resume and on scene changes. While
 * started, the fragment listens on the default EventBus for StateEvent updates, which refresh the
 * push badge or the host's views. The unread push count in AppPrefs drives the badge and is reset
 * to 0 when the push list opens.
 */
package com.norbetro.floatingwindow.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.PushListActivity;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.resource.RemoteWXThemeActivity;
import com.norbetro.floatingwindow.activity.resource.RemoteWallpaperActivity;
import com.norbetro.floatingwindow.activity.resource.SearchResourceActivity;
import com.norbetro.floatingwindow.banner.BannerController;
import com.norbetro.floatingwindow.action.FloatingSceneManager;
import com.norbetro.floatingwindow.event.StateEvent;
import com.norbetro.floatingwindow.fragment.base.BaseFragment;
import com.norbetro.floatingwindow.property.PropertySeekBinder;
import com.norbetro.floatingwindow.util.AlbumHelper;
import com.norbetro.floatingwindow.util.SceneConfigUtils;
import com.norbetro.floatingwindow.util.ImageFileUtils;
import com.norbetro.floatingwindow.util.KeyboardUtils;
import com.norbetro.floatingwindow.util.MediaStorage;
import com.norbetro.floatingwindow.widget.FWSeekBar;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView( R.id.et_search )
    EditText searchEditText;

    @BindView( R.id.adust_alpha )
    FWSeekBar adust_alpha;

    @BindView( R.id.adust_horizontal )
    FWSeekBar adust_horizontal;

    @BindView( R.id.adust_vertical )
    FWSeekBar adust_vertical;

    @BindView( R.id.adust_width )
    FWSeekBar adust_width;

    @BindView( R.id.adust_height )
    FWSeekBar adust_height;

    @BindView( R.id.push_red_point )
    TextView pushRedPoint;

    /**
     * Set in onAttach and cleared in onDetach. Lifecycle methods below call it without a null
     * check, so they rely on the fragment being attached.
     */
    private HomeCallback callback;
    /**
     * The inflated layout. bindSearchAndClicks reads it, so it must be assigned before that runs.
     */
    private View rootView;

    @BindView( R.id.banner)
    BGABanner banner;

    private BannerController bannerHelper = new BannerController();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Order matters here: rootView and the ButterKnife fields must exist before the binders
        // run. bindSeekBars also needs callback, which onAttach has already set by the time the
        // view is created.
        rootView = inflater.inflate( R.layout.fragment_main_home, container, false );
        ButterKnife.bind( this , rootView );
        bindSearchAndClicks();
        bindSeekBars();
        initBanner();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement HomeCallback, since the rest of the fragment
        // calls it without checks.
        if (context instanceof HomeCallback) {
            callback = (HomeCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This registration pairs with unregister in onStop, so the fragment receives events only
        // while started and is not registered twice.
        EventBus.getDefault().register( this );
        // The badge is re-read on every start, so it shows pushes counted while the fragment was
        // stopped.
        refreshPushBadge();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister( this );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the host to sync its views with the current state each time the fragment returns to
        // the foreground.
        callback.initViews();
    }

    private void initBanner(){
        bannerHelper.bind( banner );
        bannerHelper.loadBanners();
    }

    private void bindSearchAndClicks(){
        searchEditText = rootView.findViewById( R.id.et_search );
        // Any editor action, not only the search key, clears focus and opens search with the
        // current text, even when that text is empty. Returning false leaves the event to default
        // handling.
        searchEditText.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                v.clearFocus();
                String text = v.getText().toString();
                SearchResourceActivity.start( getActivity(), text );
                return false;
            }
        } );
        // 点击隐藏键盘
        rootView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboardFromActivity( getActivity(), searchEditText );
            }
        } );

        // Besides taps, this hides the keyboard when focus moves onto the root view. Focus loss is
        // ignored.
        rootView.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ( hasFocus ){
                    KeyboardUtils.hideKeyboardFromActivity( getActivity(), searchEditText );
                }
            }
        } );
    }

    /**
     * Each bar is paired with one PropertySeekBinder property, and the host decides how a bar's
     * value changes the layer.
     */
    private void bindSeekBars(){
        callback.onAdjust( adust_alpha , PropertySeekBinder.PROPERTY_ALPHA );
        callback.onAdjust( adust_horizontal , PropertySeekBinder.PROPERTY_LEFT );
        callback.onAdjust( adust_vertical , PropertySeekBinder.PROPERTY_TOP );
        callback.onAdjust( adust_width , PropertySeekBinder.PROPERTY_WIDTH );
        callback.onAdjust( adust_height , PropertySeekBinder.PROPERTY_HEIGHT );
    }

    @OnClick( R.id.tv_main_home_entry_guide )
    void onStartGuide(){
    }

    @OnClick( R.id.tv_main_home_entry_guide )
    void startVideoGuide(){
        WebViewActivity.start( getActivity() , "视频教程", getString( R.string.guide_video_url ) );
    }

    @OnClick( R.id.tv_main_home_entry_wallpaper )
    void onStartRemoteWallpper() {
        RemoteWallpaperActivity.start( getActivity() );
    }

    @OnClick( R.id.tv_main_home_entry_album )
    void onStartAlbum() {
        AlbumHelper.selectImages(getActivity(), new AlbumHelper.SelectCallback() {
            @Override
            public void onSelected(List<AlbumHelper.AlbumItem> list) {
                // Nothing happens when the picker returns no items. Otherwise only the first item
                // is used, turned into a file URI from its path.
                if ( list == null || list.isEmpty() )
                    return;
                File pic = new File( list.get( 0 ).getPath() );
                Uri picUri = Uri.fromFile(pic);
                handlePickedImage( getActivity() , picUri );
            }
        }, false);
    }

    @OnClick( R.id.tv_main_home_entry_wxtheme )
    void onStartRemoteWXTheme() {
        RemoteWXThemeActivity.start( getActivity() );
    }

    @OnClick( R.id.tv_save )
    void onSave(){
        SceneConfigUtils.promptSaveScene( getActivity() );
    }

    @OnClick( R.id.tv_close )
    void onClose(){
        FloatingSceneManager.getInstance().resetScene( getActivity() );
    }

    @OnClick( R.id.fl_push )
    void onStartPushList(){
        PushListActivity.start( getActivity() );
        // Opening the list counts every push as read. The stored count drops to 0 and the badge
        // hides at once, without waiting for the next refresh.
        AppPrefs.setUnreadPushCount( 0 );
        pushRedPoint.setVisibility( View.INVISIBLE );
    }

    @OnClick( R.id.guide_question )
    void startGuideQuestion(){
        WebViewActivity.start( getActivity() , "常见问题", getString( R.string.guide_question_url ) );
    }

    private void handlePickedImage( Context context , Uri uri ){
        // A null URI is ignored.
        if (uri == null) return ;
        // Image URIs go to the background-picture copy. Any other URI takes the video copy path
        // and is reported through onLocalVideo.
        if (ImageFileUtils.isImageUri(context, uri)) {
            applyLocalImage( context ,uri );
        } else {
            applyLocalVideo( context ,uri );
        }
    }

    private void applyLocalImage( Context context , Uri imageUri ){
        // The picked content is copied by MediaStorage, and the host receives the copy's path
        // rather than the original URI.
        String pic = MediaStorage.copyUriToBackgroundPic( context , imageUri );
        callback.onLocalImage( pic );
    }

    private void applyLocalVideo( Context context , Uri videoUri ){
        String localPath = MediaStorage.copyUriToBackgroundVideo( context , videoUri );
        callback.onLocalVideo( localPath );
    }

    private void refreshPushBadge(){
        int count = AppPrefs.getUnreadPushCount();
        // Any count above 0 shows the badge with the number; for example, 3 shows "3". A count of
        // 0 or below hides it, and INVISIBLE keeps the badge's space in the layout.
        if ( count > 0 ){
            pushRedPoint.setVisibility( View.VISIBLE );
            pushRedPoint.setText( ""+count );
        }else
            pushRedPoint.setVisibility( View.INVISIBLE );
    }

    /**
     * Delivered on the main thread because both branches touch views. Event types other than these
     * two are ignored.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onStateChange( StateEvent event ){
        if ( event.getType() == StateEvent.NOTIFICATION_STATE_CHANGE ){
            refreshPushBadge();
        }else if ( event.getType() == StateEvent.FLOATING_SCENE_STATE_CHANGE ){
            callback.initViews();
        }
    }

    /**
     * The contract the host activity must implement. onAttach rejects any host that does not.
     */
    public interface HomeCallback {
        void onLocalImage( String path );
        void onLocalVideo( String path );
        void initViews();
        void onAdjust( FWSeekBar bar ,int type );
    }
}
