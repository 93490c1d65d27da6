/*
 * Carries one status between Gson-parsed server JSON and the list adapters. Gson fills the
 * non-transient fields, using @SerializedName where the Java name differs from the JSON key. Gson
 * skips the transient fields, which hold only app-side state set by the screens. Setters named
 * after the JSON keys (setOriginal, setLike, setReview, setUser) let code build a status by hand
 * with the same names the server uses.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One status of the server (type "image" or "video") or a row built by the app. The JSON names
 * follow the server; text, the view type and the download state are the app's own and are never
 * read from JSON. setType(int) sets the view type the adapters read with getViewType(), while
 * setType(String) and getType() are the server's type.
 */
public class OwnPhraseModel {

    /**
     * An Integer, so a status whose JSON has no id, or a row built locally, reads null until
     * setId.
     */
    private Integer id;
    private String title;
    private String type;
    private String thumbnail;
    private String extension;
    private String kind;
    private String color;
    private String created;
    private String local;
    /**
     * Gson reads the "original" key into this field; getImageUrl and setOriginal both use it.
     */
    @SerializedName("original")
    private String imageUrl;
    /**
     * A primitive int, so a missing "userid" leaves 0.
     */
    @SerializedName("userid")
    private int userId;
    @SerializedName("user")
    private String userName;
    @SerializedName("userimage")
    private String userImage;
    @SerializedName("like")
    private int likes;
    private int shares;
    private int downloads;
    private int views;
    /**
     * Filled from the JSON key "review".
     */
    @SerializedName("review")
    private boolean highlighted;
    /**
     * transient keeps Gson from reading or writing these, so a parsed status starts with null
     * text, view type 0 and downloading false.
     */
    private transient String text;
    private transient int viewType;
    private transient boolean downloading;
    private transient int downloadProgress;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns this for chaining, e.g. new OwnPhraseModel().setType(2).setText(...) when building
     * an app row.
     */
    public OwnPhraseModel setType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * URL of the full file (the image of an image status).
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Named after the JSON key "original"; it sets the same field getImageUrl returns.
     */
    public void setOriginal(String original) {
        this.imageUrl = original;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * The file's name on the server; never null for a server status.
     */
    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUser(String user) {
        this.userName = user;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Named after the JSON key "like"; getLikes reads the same field.
     */
    public void setLike(int like) {
        this.likes = like;
    }

    public int getShares() {
        return shares;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * JSON "review": the server marks a status it has reviewed and featured.
     */
    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Named after the JSON key "review"; isHighlighted reads the same field.
     */
    public void setReview(boolean review) {
        this.highlighted = review;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getViews() {
        return views;
    }
}
