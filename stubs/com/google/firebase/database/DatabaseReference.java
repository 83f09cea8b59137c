/*
 * Stand-in for Firebase Realtime Database's DatabaseReference: a location in the in-memory tree.
 * Writes apply at once, fire the listeners of every watched location they touch and complete
 * their Task.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference extends Query {
    private static final int MAX_TRIES = 25;

    DatabaseReference(String[] path) {
        super(path, 0, null, false, null, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(Arrays.asList(path));
        for (String s : pathString.split("/")) {
            if (!s.isEmpty()) p.add(s);
        }
        return new DatabaseReference(p.toArray(new String[0]));
    }

    /** A child with a new key; keys made later sort after it. */
    public DatabaseReference push() {
        return child(Tree.pushId());
    }

    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    public Task<Void> setValue(Object value) {
        Tree.write(path, null, Mapper.toStore(value), false);
        return Tree.done();
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void runTransaction(Transaction.Handler handler) {
        for (int i = 0; i < MAX_TRIES; i++) {
            Object before = Tree.read(path);
            Transaction.Result result;
            try {
                result = handler.doTransaction(new MutableData(before));
            } catch (RuntimeException e) {
                finish(handler, new DatabaseError(DatabaseError.USER_CODE_EXCEPTION, e.toString()), false);
                return;
            }
            if (!result.success) {
                finish(handler, null, false);
                return;
            }
            // Another writer got in since the read: run the handler again on the new value.
            if (Tree.write(path, before, result.value, true)) {
                finish(handler, null, true);
                return;
            }
        }
        finish(handler, new DatabaseError(DatabaseError.MAX_RETRIES, "The transaction had too many retries"), false);
    }

    private void finish(Transaction.Handler handler, DatabaseError error, boolean committed) {
        Object value = Tree.read(path);
        DataSnapshot now = new DataSnapshot(getKey(), value, keysOf(value));
        Tree.post(() -> handler.onComplete(error, committed, now));
    }
}
