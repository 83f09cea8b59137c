/*
 * Stand-in for Firebase Authentication (not served by Maven Central): a local sign-in with no
 * network. The signed-in user lives as long as the process. Tasks complete at once.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInAnonymously() {
        return signedIn(new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), null, true));
    }

    /** The same provider account always gets the same uid; the name comes with updateProfile. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String uid = UUID.nameUUIDFromBytes((credential.getProvider() + ":" + credential.account).getBytes())
                .toString().replace("-", "").substring(0, 28);
        return signedIn(new FirebaseUser(uid, null, false));
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
