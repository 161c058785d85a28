/*
 * Pairs a PhotoID string with a PhotoPath string; both start null and are only read and written
 * through their accessors.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

public class Re_Image {

    private String PhotoID;
    private String PhotoPath;

    public String getPhotoID() {
        return PhotoID;
    }

    public void setPhotoID(String PhotoID) {
        this.PhotoID = PhotoID;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String PhotoPath) {
        this.PhotoPath = PhotoPath;
    }
}
