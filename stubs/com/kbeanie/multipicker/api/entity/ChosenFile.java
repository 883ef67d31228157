/*
 * Stand-in for kbeanie multipicker's ChosenFile (com.kbeanie:multipicker is not served by Maven
 * Central): a picked file and the path it was copied to.
 */
package com.kbeanie.multipicker.api.entity;

public class ChosenFile {
    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
