/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging copy of one location (or
 * of a query's result) with its children in query order. A missing or removed location gives an
 * empty snapshot: exists() false and getValue() null.
 */
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    final Object value;
    final List<String> order;

    DataSnapshot(String key, Object value, List<String> order) {
        this.key = key;
        this.value = value;
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return Mapper.toJava(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Mapper.convert(value, valueType);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> t) {
        ParameterizedType p = (ParameterizedType) t.getClass().getGenericSuperclass();
        return (T) Mapper.convert(value, p.getActualTypeArguments()[0]);
    }

    public long getChildrenCount() {
        return order.size();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        for (String k : order) out.add(child(k));
        return out;
    }

    DataSnapshot child(String k) {
        Object v = value instanceof Map ? ((Map<?, ?>) value).get(k) : null;
        return new DataSnapshot(k, v, Query.keysOf(v));
    }
}
