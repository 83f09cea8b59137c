/*
 * Part of the Firebase Realtime Database stand-in: the tree itself, its listeners and push keys.
 * Nodes are never changed once stored (a write copies the nodes on its path), so a snapshot can
 * keep them. One lock guards the tree; callbacks are posted to the main looper, like the SDK's.
 * The tree starts from the back end's data: seed.json beside this class (on the class path).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;

final class Tree {
    private static final Object LOCK = new Object();
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static Object root = seed();

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime;

    private Tree() {
    }

    /** The radio channels and zikir circles of seed.json, in stored form. */
    private static Object seed() {
        try (InputStream in = Tree.class.getResourceAsStream("seed.json")) {
            return Mapper.toStore(map(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not read the database seed", e);
        }
    }

    private static Map<String, Object> map(JSONObject json) throws JSONException {
        Map<String, Object> out = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String k = keys.next();
            Object v = json.get(k);
            out.put(k, v instanceof JSONObject ? map((JSONObject) v) : v);
        }
        return out;
    }

    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean child;
        DataSnapshot last;
        volatile boolean active = true;

        Registration(Query query, Object listener, boolean child) {
            this.query = query;
            this.listener = listener;
            this.child = child;
        }
    }

    static Object at(Object node, String[] path) {
        for (String p : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(p);
        }
        return node;
    }

    static Object read(String[] path) {
        synchronized (LOCK) {
            return at(root, path);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object with(Object node, String[] path, int i, Object value) {
        if (i == path.length) return value;
        TreeMap<String, Object> copy = new TreeMap<>(Mapper.KEYS);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        Object child = with(copy.get(path[i]), path, i + 1, value);
        if (child == null) copy.remove(path[i]);
        else copy.put(path[i], child);
        return copy.isEmpty() ? null : copy;
    }

    /**
     * Stores value (already in stored form) at path. With onlyIf, only when the location still
     * holds expected; returns whether it wrote.
     */
    static boolean write(String[] path, Object expected, Object value, boolean onlyIf) {
        synchronized (LOCK) {
            if (onlyIf && !Objects.equals(at(root, path), expected)) return false;
            root = with(root, path, 0, value);
            for (Registration r : REGISTRATIONS) {
                DataSnapshot before = r.last, now = r.query.snapshot(root);
                if (Objects.equals(before.value, now.value) && before.order.equals(now.order)) continue;
                r.last = now;
                post(() -> {
                    if (!r.active) return;
                    if (r.child) childEvents(before, now, (ChildEventListener) r.listener);
                    else ((ValueEventListener) r.listener).onDataChange(now);
                });
            }
            return true;
        }
    }

    static void listen(Query query, Object listener, boolean child, boolean once) {
        synchronized (LOCK) {
            Registration r = new Registration(query, listener, child);
            r.last = query.snapshot(root);
            if (!once) REGISTRATIONS.add(r);
            DataSnapshot first = r.last;
            post(() -> {
                if (!r.active) return;
                if (child) childEvents(new DataSnapshot(null, null, new ArrayList<>()), first, (ChildEventListener) listener);
                else ((ValueEventListener) listener).onDataChange(first);
            });
        }
    }

    static void unlisten(Object listener) {
        synchronized (LOCK) {
            REGISTRATIONS.removeIf(r -> {
                if (r.listener != listener) return false;
                r.active = false;
                return true;
            });
        }
    }

    private static void childEvents(DataSnapshot before, DataSnapshot now, ChildEventListener l) {
        Set<String> oldKeys = new HashSet<>(before.order), newKeys = new HashSet<>(now.order);
        for (String k : before.order) {
            if (!newKeys.contains(k)) l.onChildRemoved(before.child(k));
        }
        for (int i = 0; i < now.order.size(); i++) {
            String k = now.order.get(i), prev = i == 0 ? null : now.order.get(i - 1);
            if (!oldKeys.contains(k)) {
                l.onChildAdded(now.child(k), prev);
            } else if (!Objects.equals(before.child(k).value, now.child(k).value)) {
                int j = before.order.indexOf(k);
                l.onChildChanged(now.child(k), prev);
                if (!Objects.equals(j == 0 ? null : before.order.get(j - 1), prev)) l.onChildMoved(now.child(k), prev);
            }
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * The task is already complete when returned, so a write counts as done at once, while the SDK
     * completes the task only after the server acknowledges the write.
     */
    static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    /** 8 characters of time, then 12 random ones that count up within the same millisecond. */
    static synchronized String pushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            if (i >= 0) lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(id);
    }
}
