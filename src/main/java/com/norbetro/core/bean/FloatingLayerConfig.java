/*
 * Holds one overlay layer's settings as a plain bean with a getter and setter per field. This is
 * the shape fastjson needs when FloatingService parses a JSON array into a list of these. Fields
 * missing from the JSON keep their initializers, so a layer parsed from an empty object covers the
 * whole screen, fully opaque, with every effect slider at its midpoint. No setter clamps, so
 * values outside 0..1 are stored as given.
 */
package com.norbetro.core.bean;

/**
 * Settings of one layer, carried as fastjson between the screens and FloatingService. Percents
 * are 0..1; those a preset leaves unset keep these defaults: full screen, opaque, top left.
 */
public class FloatingLayerConfig {

    private long id;
    private int type;
    private String srcPath;
    private long srcTime;
    /**
     * 1f is fully opaque and 0f fully transparent; 0.5f is halfway.
     */
    private float alphaPercent = 1f;
    /**
     * Offsets and sizes are fractions, not pixels. For example, topPercent 0.25 with heightPercent
     * 0.5 describes a layer starting a quarter of the way down and half the screen tall.
     */
    private float topPercent = 0f;
    private float leftPercent = 0f;
    private float widthPercent = 1f;
    private float heightPercent = 1f;
    /**
     * The five effect sliders all start at 0.5, the middle of their 0..1 range.
     */
    private float sizePercent = 0.5f;
    private float countPercent = 0.5f;
    private float speedPercent = 0.5f;
    private float emissionRatePercent = 0.5f;
    private float radiusPercent = 0.5f;
    /**
     * color and backgroundColor default to 0, which as an Android ARGB int is fully transparent.
     */
    private int color;
    private int backgroundColor;
    /**
     * text stays null unless the JSON or a caller sets it.
     */
    private String text;
    private int clockAccuracy;
    private long clockTargetTime;
    /**
     * Defaults to 0, which is never a valid Android resource id, so 0 can mark an unset resource.
     */
    private int displayResource;
    private boolean wrapContent;

    /**
     * fastjson maps JSON keys through these getter and setter names, so renaming one changes the
     * key and saved configs stop filling that field.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public long getSrcTime() {
        return srcTime;
    }

    public void setSrcTime(long srcTime) {
        this.srcTime = srcTime;
    }

    public float getAlphaPercent() {
        return alphaPercent;
    }

    public void setAlphaPercent(float alphaPercent) {
        this.alphaPercent = alphaPercent;
    }

    public float getTopPercent() {
        return topPercent;
    }

    public void setTopPercent(float topPercent) {
        this.topPercent = topPercent;
    }

    public float getLeftPercent() {
        return leftPercent;
    }

    public void setLeftPercent(float leftPercent) {
        this.leftPercent = leftPercent;
    }

    public float getWidthPercent() {
        return widthPercent;
    }

    public void setWidthPercent(float widthPercent) {
        this.widthPercent = widthPercent;
    }

    public float getHeightPercent() {
        return heightPercent;
    }

    public void setHeightPercent(float heightPercent) {
        this.heightPercent = heightPercent;
    }

    public float getSizePercent() {
        return sizePercent;
    }

    public void setSizePercent(float sizePercent) {
        this.sizePercent = sizePercent;
    }

    public float getCountPercent() {
        return countPercent;
    }

    public void setCountPercent(float countPercent) {
        this.countPercent = countPercent;
    }

    public float getSpeedPercent() {
        return speedPercent;
    }

    public void setSpeedPercent(float speedPercent) {
        this.speedPercent = speedPercent;
    }

    public float getEmissionRatePercent() {
        return emissionRatePercent;
    }

    public void setEmissionRatePercent(float emissionRatePercent) {
        this.emissionRatePercent = emissionRatePercent;
    }

    public float getRadiusPercent() {
        return radiusPercent;
    }

    public void setRadiusPercent(float radiusPercent) {
        this.radiusPercent = radiusPercent;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getClockAccuracy() {
        return clockAccuracy;
    }

    public void setClockAccuracy(int clockAccuracy) {
        this.clockAccuracy = clockAccuracy;
    }

    public long getClockTargetTime() {
        return clockTargetTime;
    }

    public void setClockTargetTime(long clockTargetTime) {
        this.clockTargetTime = clockTargetTime;
    }

    public int getDisplayResource() {
        return displayResource;
    }

    public void setDisplayResource(int displayResource) {
        this.displayResource = displayResource;
    }

    public boolean isWrapContent() {
        return wrapContent;
    }

    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
    }
}
