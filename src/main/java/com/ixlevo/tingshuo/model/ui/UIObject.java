/*
 * Holds a skin's path, name and inUse flag as strings with plain accessors. inUse is text, so a
 * caller compares it as a string rather than testing a boolean.
 */
package com.ixlevo.tingshuo.model.ui;

public class UIObject {

    private String SkinPath;
    private String SkinName;
    private String inUse;

    public String getInUse() {
        return inUse;
    }

    public String getSkinName() {
        return SkinName;
    }

    public String getSkinPath() {
        return SkinPath;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setSkinName(String skinName) {
        SkinName = skinName;
    }

    public void setSkinPath(String skinPath) {
        SkinPath = skinPath;
    }
}
