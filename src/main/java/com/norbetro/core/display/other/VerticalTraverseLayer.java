/*
 * Animates an image that eases down the layer and back up while spinning, and repeats this without
 * end. applyContent picks the frame drawables and image size and restarts from the first frame.
 * bind sets the speed and restarts the motion, and hide cancels it. The inner view also starts
 * itself once after its first layout, since the travel distance depends on its layout-param
 * height. The frame is swapped once per cycle, when the upward half begins.
 */
package com.norbetro.core.display.other;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.type.LayerType;

public
class VerticalTraverseLayer extends BaseLayer<VerticalTraverseLayer.VerticalTraverseView>
{
    public VerticalTraverseLayer(Context context)
    {
        super(context, LayerType.VerticalTraverse, MAX_ALPHA_FULL);
        this.view = new VerticalTraverseView(context);
    }

    @Override
    protected void applyContent(FloatingLayerConfig config)
    {
        if (null == view || null == config) { return; }

        // Resource ids outside 1 to 4 yield null frames, so showNextFrame leaves the current image
        // in place.
        view.setFrames(getFrameResources(config.getDisplayResource()));
        view.setSize(config.getSizePercent());

        view.restart();
    }

    @Override
    public void bind(FloatingLayerConfig config)
    {
        super.bind(config);

        if (null == view || null == config) { return; }

        // The speed is stored before startAnimation because the duration is computed from it
        // there.
        view.setSpeed(config.getSpeedPercent());
        view.startAnimation();

    }

    @Override
    public void hide()
    {
        super.hide();

        if (null == this.view) { return; }

        // Cancelling also moves the image back to the top.
        view.cancelAnimation();
    }

    private int[] getFrameResources(int resource)
    {
        int[] drawables = null;
        switch (resource)
        {
            case 1:
                drawables = new int[]{R.drawable.gravity_fruit};
                break;

            case 2:
                drawables = new int[]{R.drawable.gravity_star};
                break;

            case 3:
                drawables = new int[]{R.drawable.gravity_chrismas};
                break;

            case 4:
                drawables = new int[]{R.drawable.gravity_girl};
                break;
        }

        return drawables;
    }

    /**
     * A container that holds one image view and drives its translation and rotation through a
     * shared AnimatorSet.
     */
    class VerticalTraverseView extends FrameLayout
    {
        private AppCompatImageView imageView;
        private int[] frames = null;
        private int frameIndex = 0;

        private float minSize;
        private float maxSize;
        private float imageSize;
        private float speedPercent = 1f;

        private final float maxSpeed;
        private final float minSpeed;

        AnimatorSet animatorSet;
        private boolean nextFrameArmed;

        public VerticalTraverseView(Context context)
        {
            super(context);
            // Not clipping lets the spinning image's corners draw past the container's bounds.
            setClipChildren(false);

            imageView = new AppCompatImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);

            minSize = context.getResources().getDimension(R.dimen.vt_min_size);
            // The largest image side is a sixth of the screen width.
            maxSize = getScreenWidth() / 6;

            maxSpeed = context.getResources().getDimension(R.dimen.vt_max_speed);
            minSpeed = context.getResources().getDimension(R.dimen.vt_min_speed);

            addOnLayoutChangeListener(new OnLayoutChangeListener()
            {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                {
                    // The listener removes itself first, so only the first layout starts the
                    // animation; later starts come from restart or bind.
                    removeOnLayoutChangeListener(this);
                    startAnimation();
                }
            });
        }

        public void setFrames(int[] drawables)
        {
            this.frames = drawables;
        }

        public void setSize(float sizePercent)
        {
            // Linear in sizePercent; for example, min 40 and max 180 at 0.5 give 110.
            imageSize = sizePercent * (maxSize - minSize) + minSize;

            // Update image size
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int) imageSize;
            layoutParams.height = (int) imageSize;
            imageView.setLayoutParams(layoutParams);

            // Half of the diagonal minus the side is how far a rotated square's corners reach past
            // its unrotated edges; for a side of 100 that is (141.42 - 100) * 0.5 = 20.71, so the
            // image starts that far in from the left.
            float offsetX = (float) ((Math.sqrt(imageSize * imageSize + imageSize * imageSize) - imageSize) * 0.5f);
            imageView.setX(offsetX);

        }

        public void setSpeed(float speedPercent)
        {
            this.speedPercent = speedPercent;
        }

        private void restart()
        {
            frameIndex = 0;
            showNextFrame();
            startAnimation();
        }

        private void showNextFrame()
        {
            if (null == frames || frames.length == 0) { return; }

            // The index wraps with modulo, so frames repeat in order, and a one-element array
            // always shows the same drawable.
            int drawableId = frames[(frameIndex++) % frames.length];
            imageView.setImageResource(drawableId);
        }

        private void startAnimation()
        {
            // Any running set is cancelled first so two infinite animators never drive the same
            // image.
            cancelAnimation();
            animatorSet = new AnimatorSet();
            // Arming here lets the first return half of the new run swap the frame.
            nextFrameArmed = true;

            if (null == getContext()) { return; }

            //noinspection ConstantConditions
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) VerticalTraverseLayer.this.view.getLayoutParams();
            // The travel is the layout-param height minus the image side and the rotation margin.
            // A MATCH_PARENT height of -1 makes it negative.
            float dstPosition = (float) (layoutParams.height - imageSize - (Math.sqrt(imageSize * imageSize + imageSize * imageSize) - imageSize) * 0.5f);
            // When there is no room to travel, the method stops and nothing animates.
            if (dstPosition < 0) { return; }

            // The speed rises with the square of speedPercent. For example, a travel of 1000,
            // minimum 100, maximum 500 and speedPercent 0.5 give a speed of 200 and a duration of
            // 1000 / 200 * 1200 = 6000 ms.
            int durationMs = (int) (dstPosition / (minSpeed + speedPercent * speedPercent * (maxSpeed - minSpeed)) * 1200);

            ValueAnimator translation = Glider.glide(Skill.CubicEaseInOut,
                    durationMs,
                    ObjectAnimator.ofFloat(this.imageView, "translationY", 0, dstPosition, 0),
                    new BaseEasingMethod.EasingListener()
                    {
                        @Override
                        public void on(float time, float value, float start, float end, float duration)
                        {
                            onTranslationUpdate(value, start, end);
                        }

                    });
            // The keyframes run 0, dstPosition, 0, so each repeat is one full trip down and back
            // up.
            translation.setRepeatMode(ObjectAnimator.RESTART);
            translation.setRepeatCount(ObjectAnimator.INFINITE);

            ValueAnimator rotation = Glider.glide(Skill.CubicEaseInOut,
                    durationMs,
                    ObjectAnimator.ofFloat(this.imageView, "rotation", 0, 360),
                    new BaseEasingMethod.EasingListener()
                    {
                        @Override
                        public void on(float time, float value, float start, float end, float duration)
                        {
                            // Nothing
                        }
                    });
            rotation.setRepeatMode(ObjectAnimator.RESTART);
            rotation.setRepeatCount(ObjectAnimator.INFINITE);

            animatorSet.playTogether(translation, rotation);

            // The set's duration overrides each child's, keeping one full turn in step with one
            // round trip.
            animatorSet.setDuration(durationMs);
            animatorSet.start();
        }

        // Shows the next frame once the return half of the traversal begins
        private void onTranslationUpdate(final float value, final float start, final float end)
        {
            // The flag makes the swap happen only once per cycle. A positive start marks the
            // segment that begins at dstPosition and runs back up, and a start of 0 marks the
            // downward segment, which re-arms the flag.
            if (start > 0 && nextFrameArmed)
            {
                nextFrameArmed = false;
                showNextFrame();

            }
            else if (start == 0)
            {
                nextFrameArmed = true;
            }
        }

        void cancelAnimation()
        {
            if (null != animatorSet)
            {
                animatorSet.cancel();
                animatorSet = null;
            }

            // Clearing the translation makes the next run start from the top.
            imageView.setTranslationY(0);
        }

        @Override
        protected void onDetachedFromWindow()
        {
            super.onDetachedFromWindow();
            // Detaching stops the infinitely repeating animators.
            cancelAnimation();
        }
    }


}
