/*
 * Holds only the picture value that Gson reads from the pic key, and is Serializable for Java
 * serialization.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A student of an enrolled batch, shown by picture. */
public class StudentDataItem implements Serializable {

    @SerializedName("pic")
    private String pic;

    public String getPic() {
        return pic;
    }

    /**
     * Prints null inside the quotes when pic is absent.
     */
    @Override
    public String toString() {
        return
            "StudentDataItem{" +
            "pic = '" + pic + '\'' +
            "}";
    }
}
