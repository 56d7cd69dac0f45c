/*
 * Immutable response wrapper of a code, a message and a payload; the /api/userinfo/one test
 * expects code 200 with the user inside data.
 */
package com.itheima.util;

public class Result<T> {

    private Integer code;
    private String message;
    private T data;

    public Result(Integer code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
