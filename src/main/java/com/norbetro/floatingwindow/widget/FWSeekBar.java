/*
 * Shows a labelled SeekBar with a hidden thumb and a text line showing its progress with a percent
 * sign. The title and maximum come from SeekBarAttr XML attributes. Every progress change, from
 * the user or from setProgress, refreshes the text and is passed to an optional
 * ProgressChangeListener. That listener receives this wrapper instead of the inner SeekBar.
 */
package com.norbetro.floatingwindow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;

public class FWSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private TextView titleView,progressView;
    private SeekBar seekBar;
    private String title;
    private ProgressChangeListener changeListener;

    public interface ProgressChangeListener{
        void onProgressChanged(FWSeekBar seekBar, int progress, boolean fromUser);
    }

    public FWSeekBar(Context context) {
        this(context,null);
    }

    public FWSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FWSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs,defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyleInt) {
        int maxProgress = 100;
        // With null attrs the title stays null, so the title view shows no text.
        if(attrs!=null){
            TypedArray array = getContext().obtainStyledAttributes(attrs,R.styleable.SeekBarAttr,defStyleInt,0);
            // Max defaults to 100 with or without attrs.
            title = array.getString(R.styleable.SeekBarAttr_seekTitle);
            maxProgress = array.getInt(R.styleable.SeekBarAttr_seekMax,100);
            array.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.seek_bar,this,true);
        titleView = findViewById(R.id.tv_name);
        progressView = findViewById(R.id.tv_progress);
        seekBar = findViewById(R.id.seek_vertical_bar);
        seekBar.setOnSeekBarChangeListener(this);
        //将拖动块移出可见区域并隐藏
        seekBar.setThumbOffset(1000000);
        // mutate() gives this bar its own thumb drawable, so the zero alpha does not carry over to
        // other seek bars that share the same drawable.
        seekBar.getThumb().mutate().setAlpha(0);
        titleView.setText(title);
        seekBar.setMax(maxProgress);

        // Sets the text once at start-up, since no change callback has fired yet.
        updateProgressText();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateProgressText();
        if(changeListener!=null){
            // fromUser is false when the change comes from setProgress.
            changeListener.onProgressChanged(this,progress,fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void updateProgressText(){
        // Shows the raw progress, not a share of the max: with max 200 and progress 50 the text
        // reads "50%".
        progressView.setText(seekBar.getProgress()+"%");
    }

    public void setChangeListener(ProgressChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setProgress(int progress){
        seekBar.setProgress(progress);
        // SeekBar reports only real changes, so the text is refreshed here as well for the case
        // where the value stays the same.
        updateProgressText();
    }

    public int getProgress(){
        return seekBar.getProgress();
    }

    public void setTitle(String title){
        titleView.setText(title);
    }


}
