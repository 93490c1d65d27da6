/*
 * Parsed by Gson from a server answer. code is an Integer, so it reads null when the JSON has
 * none, and unboxing it then throws NullPointerException.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's common answer: a code (200 on success), a message and a list of key/value pairs.
 * The list is empty, never null, when the JSON has no "data".
 */
public class ProfileResponse {

    private Integer code;
    private String message;
    /**
     * The initializer runs before Gson fills fields. A "data" key present in the JSON replaces
     * this list.
     */
    private List<Attribute> data = new ArrayList<>();

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Attribute> getData() {
        return data;
    }

}
