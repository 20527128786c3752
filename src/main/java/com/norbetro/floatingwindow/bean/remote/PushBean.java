/*
 * Push message data that can travel in a Parcel, for example inside an Intent or Bundle.
 * writeToParcel writes the six fields in one order, and the Parcel constructor reads them back in
 * that same order. CREATOR is the hook Android uses to rebuild objects from a Parcel.
 */
package com.norbetro.floatingwindow.bean.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class PushBean implements Parcelable {
    private int PushId;
    private long CreateTime;
    private String Content;
    private String Title;
    private String Action;
    private String Icon;

    public PushBean() {
    }

    /**
     * Reads must match writeToParcel value for value: int, long, then four strings. Changing one
     * side alone shifts every later field.
     */
    protected PushBean(Parcel in) {
        PushId = in.readInt();
        CreateTime = in.readLong();
        Content = in.readString();
        Title = in.readString();
        Action = in.readString();
        Icon = in.readString();
    }

    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    public int getPushId() {
        return PushId;
    }

    public void setPushId(int pushId) {
        PushId = pushId;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings may be null; Parcel writes them and reads them back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PushId);
        dest.writeLong(CreateTime);
        dest.writeString(Content);
        dest.writeString(Title);
        dest.writeString(Action);
        dest.writeString(Icon);
    }
}
