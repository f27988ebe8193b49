/*
 * Holds one student of a batch, which Gson fills from the keys id, name and image. The getters
 * only return those values. A key missing from the reply leaves its field null.
 */
package com.jalvodex.millioncenters.model.getBatchData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A student of a batch. */
public class StudentdataItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null, so a missing value shows as 'null'
        // in logs and does not throw.
        return
            "StudentdataItem{" +
            "id = '" + id + '\'' +
            ",name = '" + name + '\'' +
            ",image = '" + image + '\'' +
            "}";
    }
}
