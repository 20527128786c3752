/*
 * Plain holder for one advertisement: ids, slot position, title and description, image and icon
 * addresses, size, an action string, a show time and the logo fields. It has no logic and checks
 * nothing. Every getter returns the field as last set, and unset fields stay 0 or null.
 */
package com.norbetro.floatingwindow.bean.remote;

public class AdvertisingBean {

    /**
     * Field names start with capitals while the accessors use bean naming, so getAdId reads AdId.
     * setAdId takes a parameter named id.
     */
    private int AdId;
    private int SourceID;
    private int Position;
    private String Title;
    private String Desc;
    /**
     * Height and Width are plain ints; nothing here ties them to a unit or checks them against the
     * image.
     */
    private int Height;
    private int Width;
    private String ImgUrl;
    private String IconUrl;
    private String Action;
    /**
     * ShowTime is stored as given; no unit or range is applied in this class.
     */
    private int ShowTime;

    // 广告位类型
    private int AdResType;

    // 广告词logo
    private String AdWordLogo;

    // 广告来源logo
    private String AdSrcLogo;


    public int getAdId() {
        return AdId;
    }

    public void setAdId(int id) {
        this.AdId = id;
    }

    public int getSourceID() {
        return SourceID;
    }

    public void setSourceID(int sourceID) {
        SourceID = sourceID;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public int getShowTime() {
        return ShowTime;
    }

    public void setShowTime(int showTime) {
        ShowTime = showTime;
    }

    public int getAdResType() {
        return AdResType;
    }

    public void setAdResType(int adResType) {
        AdResType = adResType;
    }

    public String getAdWordLogo() {
        return AdWordLogo;
    }

    public void setAdWordLogo(String adWordLogo) {
        AdWordLogo = adWordLogo;
    }

    public String getAdSrcLogo() {
        return AdSrcLogo;
    }

    public void setAdSrcLogo(String adSrcLogo) {
        AdSrcLogo = adSrcLogo;
    }
}
