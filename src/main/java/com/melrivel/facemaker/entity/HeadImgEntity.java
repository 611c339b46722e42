/*
 * Carries one grid picture between screens. HeadImgAdapter shows resId when it is non-zero and
 * thumb otherwise. imgid can be set but has no getter, and emotion is a flag that the builder of
 * the entity sets.
 */
package com.melrivel.facemaker.entity;

import java.io.Serializable;

/**
 * An avatar, emoticon or sticker of a grid: from a URL (thumb) or a bundled image (resId). It
 * travels in an Intent, so it is Serializable.
 */
public class HeadImgEntity implements Serializable {
    private String imgid;
    private String thumb;
    private int resId;
    private boolean emotion;

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isEmotion() {
        return emotion;
    }

    public void setEmotion(boolean emotion) {
        this.emotion = emotion;
    }

    /** The name the image is saved under: the last path segment of thumb. */
    public String getImgName() {
        // Only meaningful for URL entries. For an entry built from resId alone, thumb is null and
        // this throws a NullPointerException.
        return thumb.substring(thumb.lastIndexOf('/') + 1);
    }
}
