/*
 * A notification card view that inflates its own layout into itself and offers setters for the
 * icon, title and content text.
 */
package com.norbetro.floatingwindow.push.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.util.ImageLoader;

public class NotificationContentView extends FrameLayout {

    @BindView(R.id.iv_icon)
    ImageView iconImageView;
    @BindView(R.id.tv_title)
    TextView titleTextView;
    @BindView(R.id.tv_content)
    TextView contentTextView;

    public NotificationContentView(Context context) {
        this(context, null);
    }

    public NotificationContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors lead here, so every instance inflates and binds its child views
     * before any setter can be called.
     */
    public NotificationContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_notification_content_view, this);
        // Binding must follow inflation, because it looks up the icon, title and content views
        // among the children that were just added.
        ButterKnife.bind(this);
    }

    /**
     * There are two icon setters: a string is loaded through ImageLoader as a URL, and an int is
     * used as a drawable resource id.
     */
    public void setIcon(String iconUrl) {
        ImageLoader.loadImage(iconImageView, iconUrl);
    }

    public void setIcon(int drawableId) {
        iconImageView.setImageResource(drawableId);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setContent(String content) {
        contentTextView.setText(content);
    }

}
