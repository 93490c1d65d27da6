/*
 * Gson target for one listed user. id, name and image come from same-named keys and shortName from
 * "short_name". id is an Integer, so it is null when absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user as listed by the followers and followings calls. The image is a URL, or empty when the
 * user has none.
 */
public class User {

    private Integer id;
    private String name;
    private String image;
    @SerializedName("short_name")
    private String shortName;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getShortName() {
        return shortName;
    }

}
