/*
 * Firebase data model for one halaka record, read and written through the Realtime Database
 * mapper, with snake_case keys for the read and online-user counters. The three counter getters
 * turn a missing value into 0, so callers get 0L instead of null when a record lacks that key.
 */
package com.cytanex.duavesureler.db.firebasemodels;

import com.google.firebase.database.PropertyName;
import com.alnolin.utilcommon.rxfirebase.FirebaseModel;

public class Halaka extends FirebaseModel {
    private String title;
    private String desc;
    private Boolean opened;
    /**
     * The annotation on the field and on both accessors ties all three to the read_count key, so
     * the Java name and the stored key can differ.
     */
    @PropertyName("read_count")
    private Long readCount;
    private Long target;
    @PropertyName("online_user_count")
    private Long onlineUserCount;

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

    public Boolean getOpened() {
        return opened;
    }

    public void setOpened(Boolean opened) {
        this.opened = opened;
    }

    @PropertyName("read_count")
    public Long getReadCount() {
        return readCount==null?0L:readCount;
    }

    @PropertyName("read_count")
    public void setReadCount(Long read_count) {
        this.readCount = read_count;
    }

    public Long getTarget() {
        return target==null?0L:target;
    }

    public void setTarget(Long target) {
        this.target = target;
    }

    @PropertyName("online_user_count")
    public Long getOnlineUserCount() {
        return onlineUserCount==null?0L:onlineUserCount;
    }

    @PropertyName("online_user_count")
    public void setOnlineUserCount(Long online_user_count) {
        this.onlineUserCount = online_user_count;
    }

    public static final String TABLE_NAME = "zikirler";
}
