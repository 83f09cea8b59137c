/*
 * Base for Firebase-mapped models: carries the node key in fbkey, which is excluded from
 * serialization, and unknown database properties are ignored.
 */
package com.alnolin.utilcommon.rxfirebase;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class FirebaseModel {
    @Exclude
    private String fbkey;

    @Exclude
    public String getFbkey() {
        return fbkey;
    }

    @Exclude
    public void setFbkey(String fbkey) {
        this.fbkey = fbkey;
    }
}
