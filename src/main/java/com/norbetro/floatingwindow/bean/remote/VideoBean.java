/*
 * Video resource data that carries remote fields (names, icons, download and preview addresses,
 * author, size, resolution, length, prices) and local ones: a nullable id, the path of a local
 * copy and a download timestamp. It implements Parcelable, so all twenty fields, the local ones
 * included, pass through a Parcel. writeToParcel writes them in a fixed order, and the Parcel
 * constructor, called by CREATOR, reads them in that same order. The full public constructor and
 * the empty one build instances outside a Parcel.
 */
package com.norbetro.floatingwindow.bean.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频的示例资源
 */

public class VideoBean implements Parcelable {
    /**
     * Boxed Long, so it can be null; that is why it gets a flag byte in a Parcel instead of a bare
     * long.
     */
    private Long id;
    private int ResId;
    private String ResName;
    private String Icon;
    private String IconSmallUrl;
    private String IconLargeUrl;
    private String DownloadUrl;
    private String PreviewUrl;
    private String PreviewVideoUrl;
    private String Size;
    private String Resolution;
    private String VideoTimeLength;
    private String Author;
    private String AuthorID;
    private String AuthorFaceIcon;
    /**
     * Free is an int, and Price and PromationPrice are floats; nothing here checks them against
     * each other.
     */
    private int Free;
    private float Price;
    private float PromationPrice;
    
    /**
     * Together with downloadStamp, defaults to null and 0 when never set. Both are written to the
     * Parcel after the prices.
     */
    private String localPath; // 本地缓存的视频路径
    private long downloadStamp; // 下载的时间戳

    /**
     * Reads in writeToParcel's order. The first byte tells whether an id follows: 0 means id stays
     * null and the next value is ResId, and any other byte means a long id comes next. For id 42
     * the stream starts with byte 1, long 42, then int ResId. For a null id it starts with byte 0,
     * then int ResId. Reading one value out of order shifts every field after it.
     */
    protected VideoBean(Parcel in) {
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
        PreviewVideoUrl = in.readString();
        Size = in.readString();
        Resolution = in.readString();
        VideoTimeLength = in.readString();
        Author = in.readString();
        AuthorID = in.readString();
        AuthorFaceIcon = in.readString();
        Free = in.readInt();
        Price = in.readFloat();
        PromationPrice = in.readFloat();
        localPath = in.readString();
        downloadStamp = in.readLong();
    }

    /**
     * Takes all twenty fields in declaration order and stores them as given, without checks.
     */
    public VideoBean(Long id, int resId, String resName, String icon, String iconSmallUrl, String iconLargeUrl, String downloadUrl, String previewUrl, String previewVideoUrl, String size, String resolution, String videoTimeLength, String author, String authorID, String authorFaceIcon, int free, float price, float promationPrice, String localPath, long downloadStamp) {
        this.id = id;
        ResId = resId;
        ResName = resName;
        Icon = icon;
        IconSmallUrl = iconSmallUrl;
        IconLargeUrl = iconLargeUrl;
        DownloadUrl = downloadUrl;
        PreviewUrl = previewUrl;
        PreviewVideoUrl = previewVideoUrl;
        Size = size;
        Resolution = resolution;
        VideoTimeLength = videoTimeLength;
        Author = author;
        AuthorID = authorID;
        AuthorFaceIcon = authorFaceIcon;
        Free = free;
        Price = price;
        PromationPrice = promationPrice;
        this.localPath = localPath;
        this.downloadStamp = downloadStamp;
    }

    /**
     * Android uses CREATOR to rebuild VideoBean objects and arrays from a Parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    /**
     * Leaves every field at its default: null id and strings, zero numbers.
     */
    public VideoBean(){

    }

    public int getResId() {
        return ResId;
    }

    /**
     * The parameter shares the field's name, so this. is needed for the value to reach the field.
     * The setters below follow the same pattern.
     */
    public void setResId(int ResId) {
        this.ResId = ResId;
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

    public String getIconSmallUrl() {
        return IconSmallUrl;
    }

    public void setIconSmallUrl(String IconSmallUrl) {
        this.IconSmallUrl = IconSmallUrl;
    }

    public String getIconLargeUrl() {
        return IconLargeUrl;
    }

    public void setIconLargeUrl(String IconLargeUrl) {
        this.IconLargeUrl = IconLargeUrl;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String PreviewUrl) {
        this.PreviewUrl = PreviewUrl;
    }

    public String getPreviewVideoUrl() {
        return PreviewVideoUrl;
    }

    public void setPreviewVideoUrl(String PreviewVideoUrl) {
        this.PreviewVideoUrl = PreviewVideoUrl;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getResolution() {
        return Resolution;
    }

    public void setResolution(String Resolution) {
        this.Resolution = Resolution;
    }

    public String getVideoTimeLength() {
        return VideoTimeLength;
    }

    public void setVideoTimeLength(String VideoTimeLength) {
        this.VideoTimeLength = VideoTimeLength;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public String getAuthorID() {
        return AuthorID;
    }

    public void setAuthorID(String AuthorID) {
        this.AuthorID = AuthorID;
    }

    public String getAuthorFaceIcon() {
        return AuthorFaceIcon;
    }

    public void setAuthorFaceIcon(String AuthorFaceIcon) {
        this.AuthorFaceIcon = AuthorFaceIcon;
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

    /**
     * Can return null when no id was set or when the Parcel carried the null flag.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getDownloadStamp() {
        return this.downloadStamp;
    }

    public void setDownloadStamp(long downloadStamp) {
        this.downloadStamp = downloadStamp;
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the null flag before id because writeLong takes a primitive long, and unboxing a null
     * Long would throw. The remaining nineteen values follow in the order the Parcel constructor
     * reads them, so both methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeInt(ResId);
        dest.writeString(ResName);
        dest.writeString(Icon);
        dest.writeString(IconSmallUrl);
        dest.writeString(IconLargeUrl);
        dest.writeString(DownloadUrl);
        dest.writeString(PreviewUrl);
        dest.writeString(PreviewVideoUrl);
        dest.writeString(Size);
        dest.writeString(Resolution);
        dest.writeString(VideoTimeLength);
        dest.writeString(Author);
        dest.writeString(AuthorID);
        dest.writeString(AuthorFaceIcon);
        dest.writeInt(Free);
        dest.writeFloat(Price);
        dest.writeFloat(PromationPrice);
        dest.writeString(localPath);
        dest.writeLong(downloadStamp);
    }
}
