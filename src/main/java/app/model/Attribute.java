/*
 * Holds one key and value filled from JSON. Both are read-only, since there are no setters.
 */
package app.model;

/**
 * One key/value pair of a ProfileResponse.
 */
public class Attribute {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
