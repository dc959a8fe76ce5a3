/*
 * Pairs a VodContent with its poster image path in one response object. Both fields start null and
 * are filled only through the setters.
 */
package ru.elrinex.middleware.api.admin.dto;

import ru.elrinex.middleware.model.vod.VodContent;

/**
 * Content built from the movie database, not stored, with the path of its poster there.
 */
public class VodContentImportResult {

    private VodContent vodContent;

    private String imagePath;

    public VodContent getVodContent() {
        return vodContent;
    }

    public void setVodContent(VodContent vodContent) {
        this.vodContent = vodContent;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
