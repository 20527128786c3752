/*
 * Builds a toolbar from the inflated widget_toolbar layout, which holds a back button, a title and
 * a content container, styled by ToolBarAttr attributes. The back button closes the host Activity,
 * and its visibility comes from XML. Whenever a child is added while the toolbar holds more than
 * one, the child at index 1 is moved into the content container. That way views beyond the first
 * child end up there instead of beside the inflated layout.
 */
package com.norbetro.floatingwindow.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;

public class FWToolBar extends LinearLayout {

    private String title;
    private float titleMarginStart;
    private int backVisibility;
    private int titleColor;
    private TextView titleView;
    private ImageView backButton;
    private ViewGroup contentContainer;

    public FWToolBar(Context context) {
        this(context,null);
    }

    public FWToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FWToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        LayoutInflater.from(context).inflate(R.layout.widget_toolbar, this, true);

        contentContainer = findViewById(R.id.tool_bar_content);
        backButton = findViewById(R.id.iv_nav_back);
        titleView = findViewById(R.id.tv_nav_title);

        // attrs may be null, in which case every default below applies: no title, black text, zero
        // margin and a visible back button.
        TypedArray array = getContext().obtainStyledAttributes(attrs,R.styleable.ToolBarAttr,defStyle,0);

        title = array.getString(R.styleable.ToolBarAttr_barTitle);
        titleColor = array.getColor(R.styleable.ToolBarAttr_barTitleColor, Color.BLACK);
        // Comes back in pixels and is cut to an int below, so 12.7px becomes a 12px start margin.
        titleMarginStart = array.getDimension(R.styleable.ToolBarAttr_barTitleMarginStart,0);
        // The raw int is passed straight to setVisibility, so the attribute must hold
        // View.VISIBLE, INVISIBLE or GONE (0, 4 or 8).
        backVisibility = array.getInt(R.styleable.ToolBarAttr_backVisibility,View.VISIBLE);
        array.recycle();

        setTitle(title);

        if(titleView!=null){
            titleView.setTextColor(titleColor);
            // LayoutParams here is LinearLayout.LayoutParams, inherited from the superclass, so
            // the margin is applied only when the title sits in a LinearLayout.
            if(titleView.getLayoutParams() instanceof LayoutParams){
                ((LayoutParams)titleView.getLayoutParams()).setMargins((int)titleMarginStart,0,0,0);
            }
        }

        if(backButton!=null){
            backButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If the context is not itself an Activity, for example a wrapper around one,
                    // the click does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
            backButton.setVisibility(backVisibility);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Removing the child in this hook triggers onViewRemoved, not onViewAdded. Adding it to
        // the container fires the container's callback, not this one, so the move does not loop.
        moveChildIntoContent();
    }

    /**
     * 将子View放入内容区域
     */
    private void moveChildIntoContent() {
        if(this.getChildCount()>1){
            View view = this.getChildAt(1);
            if(view.getParent() ==  this){
                if(view.getParent()!=null){
                    ((ViewGroup)view.getParent()).removeView(view);
                }

                if(contentContainer != null && contentContainer instanceof LinearLayout){
                    LinearLayout contentLayout = (LinearLayout)contentContainer;
                    // The child's own params are kept only if they are LinearLayout params.
                    // Otherwise it is added with wrap-content in both directions.
                    if(view.getLayoutParams() != null && view.getLayoutParams() instanceof LayoutParams){
                        contentLayout.addView(view);
                    }else{
                        contentLayout.addView(view,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }


    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * The int is a string resource id, not a number to display.
     */
    public void setTitle(int title) {
        titleView.setText(title);
    }

    public ImageView getBackItem(){
        return backButton;
    }

    public void setBottomLineGone(Boolean isGone){
        View line = findViewById(R.id.tool_bar_line);
        if(line == null){
            return;
        }
        // Does nothing if the inflated layout has no tool_bar_line view.
        line.setVisibility(isGone?GONE:VISIBLE);
    }
}
