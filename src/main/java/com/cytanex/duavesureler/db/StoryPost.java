/*
 * Holds one story as plain fields and makes it Parcelable, so a story can travel in an Intent or
 * Bundle. writeToParcel and the Parcel constructor must handle the fields in the same order: id,
 * seen, type, imageUrl, title, content.
 */
package com.cytanex.duavesureler.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One story from the stories API; type is one of {@link StoryType}'s. id is the position the app
 * gives it, seen whether the user opened it.
 */
public class StoryPost implements Parcelable {

    /**
     * A primitive int, so a story that is never given an id has 0.
     */
    private int id;
    private Boolean seen;
    private Integer type;
    private String imageUrl;
    private String title;
    private String content;

    /**
     * Empty constructor for code that fills a story through its setters.
     */
    public StoryPost() {
    }

    protected StoryPost(Parcel in) {
        id = in.readInt();
        // readValue and writeValue carry the nullable Boolean and Integer, so null survives the
        // trip; the same order is read here as written below.
        seen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        imageUrl = in.readString();
        title = in.readString();
        content = in.readString();
    }

    /**
     * Android rebuilds stories from a parcel through this static CREATOR; Parcelable needs it
     * under this exact name.
     */
    public static final Creator<StoryPost> CREATOR = new Creator<StoryPost>() {
        @Override
        public StoryPost createFromParcel(Parcel in) {
            return new StoryPost(in);
        }

        @Override
        public StoryPost[] newArray(int size) {
            return new StoryPost[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it at the same place in the Parcel
        // constructor, or every later field is read wrong.
        dest.writeInt(id);
        dest.writeValue(seen);
        dest.writeValue(type);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the story carries no file descriptors.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getSeen() {
        return seen;
    }

    public void setSeen(Boolean seen) {
        this.seen = seen;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
