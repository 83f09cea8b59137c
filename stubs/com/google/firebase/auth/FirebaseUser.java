/*
 * Stand-in for Firebase Authentication's FirebaseUser: a local account with a uid, a display name
 * and whether it is anonymous.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private volatile String displayName;
    private final boolean anonymous;

    FirebaseUser(String uid, String displayName, boolean anonymous) {
        this.uid = uid;
        this.displayName = displayName;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayName != null) displayName = request.displayName;
        return Tasks.forResult(null);
    }
}
