package com.raldatro.lib_common_data.bean;

/**
 * V3 answer with its payload in "body": {"header":{"error_code":"0",...},"body":{...}}.
 */
public class BaseResponseV3<T> extends NewBaseHeader {

    private T body;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
