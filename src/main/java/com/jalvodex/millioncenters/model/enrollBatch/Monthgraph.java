/*
 * Groups three nested blocks from JSON under the capitalised keys "Top", "Total" and "Your", each
 * mapped by Gson to its own type; TodaysBatchesItem holds one of these under "monthgraph".
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Monthgraph implements Serializable{

    /**
     * Key matching is case-sensitive, so JSON using "top" in lower case would leave this field
     * null.
     */
    @SerializedName("Top")
    private Top top;

    @SerializedName("Total")
    private Total total;

    @SerializedName("Your")
    private Your your;

    public void setTop(Top top) {
        this.top = top;
    }

    public Top getTop() {
        return top;
    }

    public void setTotal(Total total) {
        this.total = total;
    }

    public Total getTotal() {
        return total;
    }

    public void setYour(Your your) {
        this.your = your;
    }

    public Your getYour() {
        return your;
    }

    @Override
    public String toString() {
        return
                "Monthgraph{" +
                        "top = '" + top + '\'' +
                        ",total = '" + total + '\'' +
                        ",your = '" + your + '\'' +
                        "}";
    }
}
