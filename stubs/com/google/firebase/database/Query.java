/*
 * Stand-in for Firebase Realtime Database's Query: a location with an order (by key, by value or
 * by a child's value), an optional equalTo filter and an optional limitToLast. Snapshots list the
 * children in that order; listeners fire on the main thread.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    private static final int BY_KEY = 1, BY_VALUE = 2, BY_CHILD = 3;

    final String[] path;
    private final int orderBy;
    private final String orderChild;
    private final boolean hasEqual;
    private final Object equalValue;
    private final int limitLast;

    Query(String[] path, int orderBy, String orderChild, boolean hasEqual, Object equalValue, int limitLast) {
        this.path = path;
        this.orderBy = orderBy;
        this.orderChild = orderChild;
        this.hasEqual = hasEqual;
        this.equalValue = equalValue;
        this.limitLast = limitLast;
    }

    /**
     * A later orderBy call replaces the earlier order in this stub, while Firebase throws
     * IllegalArgumentException on a second orderBy.
     */
    public Query orderByChild(String path) {
        return new Query(this.path, BY_CHILD, path, hasEqual, equalValue, limitLast);
    }

    public Query orderByKey() {
        return new Query(path, BY_KEY, null, hasEqual, equalValue, limitLast);
    }

    public Query orderByValue() {
        return new Query(path, BY_VALUE, null, hasEqual, equalValue, limitLast);
    }

    /**
     * A second limitToLast replaces the first here; Firebase throws on a query that already has a
     * limit.
     */
    public Query limitToLast(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        return new Query(path, orderBy, orderChild, hasEqual, equalValue, limit);
    }

    /**
     * Calling equalTo twice keeps the last value here; Firebase throws.
     */
    public Query equalTo(String value) {
        return new Query(path, orderBy, orderChild, true, value, limitLast);
    }

    public Query equalTo(boolean value) {
        return new Query(path, orderBy, orderChild, true, value, limitLast);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Tree.listen(this, listener, false, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Tree.listen(this, listener, false, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Tree.listen(this, listener, true, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Tree.unlisten(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        Tree.unlisten(listener);
    }

    static List<String> keysOf(Object node) {
        return node instanceof Map ? new ArrayList<>(((Map<String, ?>) node).keySet()) : Collections.emptyList();
    }

    /** This query's result over the given root. */
    @SuppressWarnings("unchecked")
    DataSnapshot snapshot(Object root) {
        Object node = Tree.at(root, path);
        String key = path.length == 0 ? null : path[path.length - 1];
        List<String> keys = keysOf(node);
        if (keys.isEmpty()) return new DataSnapshot(key, node, keys);
        Map<String, Object> children = (Map<String, Object>) node;
        if (orderBy == BY_VALUE || orderBy == BY_CHILD) {
            keys.sort((a, b) -> {
                int c = Mapper.compareValues(sortValue(children, a), sortValue(children, b));
                return c != 0 ? c : Mapper.KEYS.compare(a, b);
            });
        }
        if (hasEqual) {
            keys.removeIf(k -> Mapper.rank(sortValue(children, k)) != Mapper.rank(equalValue)
                    || Mapper.compareValues(sortValue(children, k), equalValue) != 0);
        }
        if (limitLast > 0 && keys.size() > limitLast) keys = new ArrayList<>(keys.subList(keys.size() - limitLast, keys.size()));
        if (keys.size() == children.size()) return new DataSnapshot(key, node, keys);
        TreeMap<String, Object> kept = new TreeMap<>(Mapper.KEYS);
        for (String k : keys) kept.put(k, children.get(k));
        return new DataSnapshot(key, kept.isEmpty() ? null : kept, keys);
    }

    private Object sortValue(Map<String, Object> children, String key) {
        if (orderBy == BY_KEY) return key;
        // Without an orderBy, equalTo here compares the child's own value; Firebase orders and
        // filters such a query by priority.
        Object v = children.get(key);
        return orderBy == BY_CHILD ? Tree.at(v, orderChild.split("/")) : v;
    }
}
