/*
 * Holds one teacher of a batch, which Gson fills from the keys id, name and image. The getters
 * only return those values. A key missing from the reply leaves its field null.
 */
package com.jalvodex.millioncenters.model.getBatchData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A teacher of a batch. */
public class TeacherdataItem implements Serializable {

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
        // A null field prints as the text null here instead of throwing, so the output also works
        // for partly filled rows.
        return
            "TeacherdataItem{" +
            "id = '" + id + '\'' +
            ",name = '" + name + '\'' +
            ",image = '" + image + '\'' +
            "}";
    }
}
