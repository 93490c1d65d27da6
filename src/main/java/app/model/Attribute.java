package app.model;

/**
 * One key/value pair of a ProfileResponse. Older screens read the key as getName(), newer ones as
 * getKey(); both return the same JSON "key".
 */
public class Attribute {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getName() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
