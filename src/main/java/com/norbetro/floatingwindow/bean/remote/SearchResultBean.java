/*
 * Holds one search hit: resource id and type, name, icon, a Free flag as an int, and a price and
 * promotional price as floats. There is no logic beyond getters and setters.
 */
package com.norbetro.floatingwindow.bean.remote;

public class SearchResultBean {

    private int ResId;
    private int ResType;
    private String ResName;
    private String Icon;
    private int Free;
    private float Price;
    private float PromationPrice;

    public int getResId() {
        return ResId;
    }

    /**
     * Each parameter shares its field's name, so this. is what reaches the field. Without it the
     * setter would assign the parameter to itself.
     */
    public void setResId(int ResId) {
        this.ResId = ResId;
    }

    public int getResType() {
        return ResType;
    }

    public void setResType(int ResType) {
        this.ResType = ResType;
    }

    public String getResName() {
        return ResName;
    }

    public void setResName(String ResName) {
        this.ResName = ResName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public int getFree() {
        return Free;
    }

    public void setFree(int Free) {
        this.Free = Free;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float Price) {
        this.Price = Price;
    }

    public float getPromationPrice() {
        return PromationPrice;
    }

    public void setPromationPrice(float PromationPrice) {
        this.PromationPrice = PromationPrice;
    }
}
