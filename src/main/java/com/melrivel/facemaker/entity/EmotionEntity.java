/*
 * Plain holder whose fields, uid and big_url, Gson fills by name.
 */
package com.melrivel.facemaker.entity;

/**
 * An emoticon of the bundled lists, as Gson reads it from the assets.
 */
public class EmotionEntity {
    private String uid;
    private String big_url;

    public String getUid() {
        return uid;
    }

    public String getBig_url() {
        return big_url;
    }

    /** The name the image is saved under: the last path segment of big_url. */
    public String getImgName() {
        // For a/b/c.gif this gives c.gif, and with no slash it gives the whole URL. A null big_url
        // throws.
        return big_url.substring(big_url.lastIndexOf('/') + 1);
    }
}
