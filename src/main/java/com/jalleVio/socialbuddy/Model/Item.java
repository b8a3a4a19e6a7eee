package com.jalleVio.socialbuddy.Model;

/** A link that the user added to the row on the home screen. */
public class Item {

    /**
     * Gson uses these field names as the stored JSON keys, so renaming them loses saved links.
     */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
