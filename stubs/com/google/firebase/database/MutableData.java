/*
 * Stand-in for Firebase Realtime Database's MutableData: the value a transaction reads and
 * replaces (numbers as Long or Double, nodes as HashMap).
 */
package com.google.firebase.database;

public class MutableData {
    Object value;

    MutableData(Object stored) {
        value = stored;
    }

    public Object getValue() {
        return Mapper.toJava(value);
    }

    public void setValue(Object value) {
        this.value = Mapper.toStore(value);
    }
}
