package com.cytanex.duavesureler.db;

/**
 * Envelope of every stories API answer: the payload sits under "data".
 */
public class RestResult<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
