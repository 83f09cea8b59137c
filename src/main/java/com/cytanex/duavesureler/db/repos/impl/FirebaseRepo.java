/*
 * Base for the Firebase repositories, holding the database reference each subclass queries and
 * writes; user is set only by the two-argument constructor and stays null otherwise.
 */
package com.cytanex.duavesureler.db.repos.impl;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

public abstract class FirebaseRepo {
    protected DatabaseReference databaseReference;
    protected FirebaseUser user;

    public FirebaseRepo(DatabaseReference databaseReference, FirebaseUser user){
        this.databaseReference = databaseReference;
        this.user = user;
    }
    public FirebaseRepo(DatabaseReference databaseReference){
        this.databaseReference = databaseReference;
    }
}
