/*
 * Holds one downloadable resource record (ids, name, image and download links, size, author
 * details, pricing, counters, plus a local path and stamp) and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel in one fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two sequences must stay in step. The no-argument constructor with setters fills an
 * object piece by piece, while the all-field constructor sets everything at once.
 */
package com.norbetro.floatingwindow.bean.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class WXThemeBean implements Parcelable {
    /**
     * Android looks up this static field by name when unparceling; createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<WXThemeBean> CREATOR = new Creator<WXThemeBean>() {
        @Override
        public WXThemeBean createFromParcel(Parcel in) {
            return new WXThemeBean(in);
        }

        @Override
        public WXThemeBean[] newArray(int size) {
            return new WXThemeBean[size];
        }
    };
    /**
     * Boxed Long so it can be null, which is why the parcel format spends an extra marker byte on
     * it ahead of the value.
     */
    private Long id;
    private int ResId;
    private String ResName;
    private String Icon;
    private String IconSmallUrl;
    private String IconLargeUrl;
    private String DownloadUrl;
    private String PreviewUrl;
    private String Size;
    private String Author;
    private String AuthorID;
    private String AuthorFaceIcon;
    private int Free;
    private float Price;
    private float PromationPrice;
    private String localPath;//本地
    /**
     * Written and read with the remote fields, so together with localPath it survives parceling;
     * nothing in this class sets it except the setter and the full constructor.
     */
    private long downloadStamp;
    private int WechatView;
    private int Downloads;

    /**
     * Must read in exactly the order writeToParcel writes: a Parcel carries no field names, so one
     * read out of place shifts every later value, for example swapping two readString calls would
     * put the icon link into the name. Example: a leading byte 0 leaves id null and the next read
     * is ResId; byte 1 means a long id such as 42 follows before ResId.
     */
    protected WXThemeBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        ResId = in.readInt();
        ResName = in.readString();
        Icon = in.readString();
        IconSmallUrl = in.readString();
        IconLargeUrl = in.readString();
        DownloadUrl = in.readString();
        PreviewUrl = in.readString();
        Size = in.readString();
        Author = in.readString();
        AuthorID = in.readString();
        AuthorFaceIcon = in.readString();
        Free = in.readInt();
        Price = in.readFloat();
        PromationPrice = in.readFloat();
        localPath = in.readString();
        downloadStamp = in.readLong();
        WechatView = in.readInt();
        Downloads = in.readInt();
    }

    /**
     * Assigns each argument straight to its field with no checks, so null strings, a null id and
     * any numbers, negative included, are stored unchanged.
     */
    public WXThemeBean(Long id, int resId, String resName, String icon, String iconSmallUrl, String iconLargeUrl, String
            downloadUrl, String previewUrl, String size, String author, String authorID,
            String authorFaceIcon, int free, float price, float promationPrice, String localPath, long downloadStamp,
            int wechatView, int downloads) {
        this.id = id;
        ResId = resId;
        ResName = resName;
        Icon = icon;
        IconSmallUrl = iconSmallUrl;
        IconLargeUrl = iconLargeUrl;
        DownloadUrl = downloadUrl;
        PreviewUrl = previewUrl;
        Size = size;
        Author = author;
        AuthorID = authorID;
        AuthorFaceIcon = authorFaceIcon;
        Free = free;
        Price = price;
        PromationPrice = promationPrice;
        this.localPath = localPath;
        this.downloadStamp = downloadStamp;
        WechatView = wechatView;
        Downloads = downloads;
    }

    /**
     * Leaves every reference field null and every number at zero, including a null id, which
     * writeToParcel still handles through its marker byte.
     */
    public WXThemeBean() {

    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; null strings are fine because Parcel.writeString accepts
     * null and readString returns it as null on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // a leading byte marks whether the nullable id follows
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        dest.writeInt(ResId);
        dest.writeString(ResName);
        dest.writeString(Icon);
        dest.writeString(IconSmallUrl);
        dest.writeString(IconLargeUrl);
        dest.writeString(DownloadUrl);
        dest.writeString(PreviewUrl);
        dest.writeString(Size);
        dest.writeString(Author);
        dest.writeString(AuthorID);
        dest.writeString(AuthorFaceIcon);
        dest.writeInt(Free);
        dest.writeFloat(Price);
        dest.writeFloat(PromationPrice);
        dest.writeString(localPath);
        dest.writeLong(downloadStamp);
        dest.writeInt(WechatView);
        dest.writeInt(Downloads);
    }

    public int getResId() {
        return ResId;
    }

    public void setResId(int resId) {
        ResId = resId;
    }

    public String getResName() {
        return ResName;
    }

    public void setResName(String resName) {
        ResName = resName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getIconSmallUrl() {
        return IconSmallUrl;
    }

    public void setIconSmallUrl(String iconSmallUrl) {
        IconSmallUrl = iconSmallUrl;
    }

    public String getIconLargeUrl() {
        return IconLargeUrl;
    }

    public void setIconLargeUrl(String iconLargeUrl) {
        IconLargeUrl = iconLargeUrl;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getAuthorID() {
        return AuthorID;
    }

    public void setAuthorID(String authorID) {
        AuthorID = authorID;
    }

    public String getAuthorFaceIcon() {
        return AuthorFaceIcon;
    }

    public void setAuthorFaceIcon(String authorFaceIcon) {
        AuthorFaceIcon = authorFaceIcon;
    }

    public int getFree() {
        return Free;
    }

    public void setFree(int free) {
        Free = free;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public float getPromationPrice() {
        return PromationPrice;
    }

    public void setPromationPrice(float promationPrice) {
        PromationPrice = promationPrice;
    }

    /**
     * Null when the object came from the no-argument constructor or from a parcel whose marker
     * byte was 0.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * @return 本地路径
     */
    public String getLocalPath() {
        return this.localPath;
    }

    public long getDownloadStamp() {
        return this.downloadStamp;
    }

    /**
     * Stores the value as given; no clock or unit conversion happens here.
     */
    public void setDownloadStamp(long download_stamp) {
        this.downloadStamp = download_stamp;
    }

    public int getWechatView() {
        return this.WechatView;
    }

    public void setWechatView(int WechatView) {
        this.WechatView = WechatView;
    }

    public int getDownloads() {
        return this.Downloads;
    }

    public void setDownloads(int Downloads) {
        this.Downloads = Downloads;
    }


}
