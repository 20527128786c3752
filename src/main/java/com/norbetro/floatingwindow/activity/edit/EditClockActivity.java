/*
 * Screen that turns the clock layer on and off, chooses between a normal clock and a countdown
 * clock, and sets a display accuracy. Every user action edits the config from getLayerConfig,
 * writes it back with applyLayerConfig, then calls refreshViews. refreshViews redraws the
 * selection state from the config and hides the edit panel while the layer is off. The countdown
 * option goes through a bottom-anchored time picker, and the chosen date becomes the target time.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.view.SettingSwitchCell;

import java.util.Date;

public class EditClockActivity extends BaseEditActivity implements SettingSwitchCell.SwitchListener {

    @BindView(R.id.clock_switch)
    SettingSwitchCell settingSwitch;

    @BindView(R.id.normal_clock)
    TextView normalClockCheck;

    @BindView(R.id.cd_clock)
    TextView cdClockCheck;

    @BindView(R.id.accuracy_second)
    TextView secondCheck;

    @BindView(R.id.accuracy_millisecond)
    TextView millisecondCheck;

    @BindView(R.id.edit_pannel)
    View editPannel;

    /**
     * Built once in onCreate and shown only from the countdown click handler.
     */
    private TimePickerView timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_clock);
        // Fills the @BindView fields, which are null until this runs, so it must follow
        // setContentView and come before any method that touches them.
        ButterKnife.bind(this);
        // Must run before refreshViews, whose isLayerEnabled call needs the presenter to exist.
        setupPresenter();
        settingSwitch.setListener(this);
        refreshViews();
        initTimePicker();
    }

    private void refreshViews() {
        // When the layer is off, the config is not read at all; only the panel is hidden.
        boolean enable = isLayerEnabled();
        FloatingLayerConfig config = getLayerConfig();
        if (enable) {
            // 8001: normal clock, 8002: countdown clock
            normalClockCheck.setSelected(config.getType() == LayerType.Clock_Normal);
            cdClockCheck.setSelected(config.getType() == LayerType.Clock_Countdown);
            // Accuracy 1 selects secondCheck and 2 selects millisecondCheck. Any other value
            // leaves both unselected, just as a type other than the two clock types leaves both
            // type views unselected.
            secondCheck.setSelected(config.getClockAccuracy() == 1);
            millisecondCheck.setSelected(config.getClockAccuracy() == 2);
            editPannel.setVisibility(View.VISIBLE);
        } else {
            editPannel.setVisibility(View.GONE);
        }
        // Keeps the switch in step with the manager's loaded state; for example, after closeLayer
        // it shows off.
        settingSwitch.setSwitchSelected(enable);
    }

    private void setupPresenter() {
        initPresenter(LayerType.Group_Clock);
    }

    /**
     * Default used when the switch is turned on: a normal clock at accuracy 1, overwriting any
     * earlier type and accuracy.
     */
    private void applyNormalClock() {
        FloatingLayerConfig config = getLayerConfig();
        config.setType(LayerType.Clock_Normal);
        config.setClockAccuracy(1);
        applyLayerConfig(config);
    }

    @Override
    public void onSwitchChanged(SettingSwitchCell view) {
        // Turning on applies the default clock config and turning off unloads the layer; the views
        // are redrawn either way.
        if (view.getSwitchSelected()) {
            applyNormalClock();
        } else {
            closeLayer();
        }
        refreshViews();
    }

    @OnClick(R.id.normal_clock)
    void onClickNormalClock() {
        // Unlike applyNormalClock, this keeps the current accuracy.
        FloatingLayerConfig config = getLayerConfig();
        config.setType(LayerType.Clock_Normal);
        applyLayerConfig(config);
        refreshViews();
    }

    @OnClick(R.id.cd_clock)
    void onClickCountDownClock() {
        // Only opens the picker; the type becomes countdown only once a time is picked in
        // applyCountDownTime.
        timePicker.show();
    }

    @OnClick(R.id.accuracy_second)
    void onAccuracySecond() {
        FloatingLayerConfig config = getLayerConfig();
        config.setClockAccuracy(1);
        applyLayerConfig(config);
        refreshViews();
    }

    @OnClick(R.id.accuracy_millisecond)
    void onAccuracyMillisecond() {
        FloatingLayerConfig config = getLayerConfig();
        config.setClockAccuracy(2);
        applyLayerConfig(config);
        refreshViews();
    }

    private void initTimePicker() {
        // The same gray is used for both the submit and cancel buttons.
        int gray = getResources().getColor(R.color.black_1);
        // The six true flags switch on every column the picker offers, and isDialog(true) makes it
        // a dialog so that getDialog below can return it.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // 选中事件回调
                applyCountDownTime(date);
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .setSubmitColor(gray)
                .setCancelColor(gray)
                .build();
        Dialog mDialog = timePicker.getDialog();
        // Stretches the picker container across the full width with no side margins and pins it
        // and the dialog window to the bottom with a slide animation; each step is skipped if the
        // dialog or its window is null.
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    private void applyCountDownTime(Date time) {
        FloatingLayerConfig config = getLayerConfig();
        config.setType(LayerType.Clock_Countdown);
        // Stored as epoch milliseconds from Date.getTime, so two picks one minute apart differ by
        // 60000. Accuracy is left as it was.
        config.setClockTargetTime(time.getTime());
        applyLayerConfig(config);
        refreshViews();
    }
}
