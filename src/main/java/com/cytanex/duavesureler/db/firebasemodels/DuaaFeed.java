/*
 * Maps one dua request to and from the Firebase Realtime Database and to and from Gson JSON. The
 * database mapper follows @PropertyName, so the four counter and user keys are snake_case there,
 * while Gson reads the Java fields directly and writes them camelCase. The count and target
 * getters turn a missing value into 0; the fields themselves can stay null.
 */
package com.cytanex.duavesureler.db.firebasemodels;

import com.google.firebase.database.PropertyName;
import com.google.gson.Gson;
import com.alnolin.utilcommon.rxfirebase.FirebaseModel;

import java.util.Map;

/**
 * One dua request under dua_feeds. The database keys are snake_case where the repos query or
 * write single children (user_id, interaction_count, comment_count, read_count). The Gson form,
 * used to hand a feed to the comments screen, keeps fbkey.
 */
public class DuaaFeed extends FirebaseModel {
    private String title;
    private String desc;
    private String os;
    private String fullname;
    @PropertyName("user_id")
    private String userId;
    private String city;
    private String country;
    /**
     * ServerValue.TIMESTAMP when written; the server's time in ms (Long) when read back.
     */
    private Object timestamp;
    @PropertyName("interaction_count")
    private Long interactionCount;
    @PropertyName("comment_count")
    private Long commentCount;
    /**
     * Null when the stored feed has no complainers child.
     */
    private Map<String, Boolean> complainers;
    private Boolean opened;
    @PropertyName("read_count")
    private Long readCount;
    private Long target;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    @PropertyName("user_id")
    public String getUserId() {
        return userId;
    }

    @PropertyName("user_id")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    @PropertyName("interaction_count")
    public Long getInteractionCount() {
        // A missing count reads as 0, so the repo can add to it.
        return interactionCount == null ? 0L : interactionCount;
    }

    @PropertyName("interaction_count")
    public void setInteractionCount(Long interactionCount) {
        this.interactionCount = interactionCount;
    }

    /**
     * Like the other counters, the getter gives 0 while the field stays null until a value is set
     * or read.
     */
    @PropertyName("comment_count")
    public Long getCommentCount() {
        return commentCount == null ? 0L : commentCount;
    }

    @PropertyName("comment_count")
    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public Map<String, Boolean> getComplainers() {
        return complainers;
    }

    public void setComplainers(Map<String, Boolean> complainers) {
        this.complainers = complainers;
    }

    public Boolean getOpened() {
        return opened;
    }

    public void setOpened(Boolean opened) {
        this.opened = opened;
    }

    @PropertyName("read_count")
    public Long getReadCount() {
        // A feed with no read_count child reads as 0.
        return readCount == null ? 0L : readCount;
    }

    @PropertyName("read_count")
    public void setReadCount(Long readCount) {
        this.readCount = readCount;
    }

    public Long getTarget() {
        // A missing target reads as 0.
        return target == null ? 0L : target;
    }

    public void setTarget(Long target) {
        this.target = target;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Null for null or empty text.
     */
    public static DuaaFeed fromJson(String json) {
        // A numeric timestamp comes back as a Double, because Gson reads numbers into an Object
        // field that way; absent counts stay null in the fields, but their getters still give 0.
        return new Gson().fromJson(json, DuaaFeed.class);
    }
}
