/*
 * Describes one preset position entry: an ID, a display name, an image path, an x,y point string
 * and a preset number, plus a selection flag. Gson reads the point string from the JSON key
 * "value". The three constructors all set ID, name and image path, and then optionally either the
 * point or the preset number, never both. Equality rests on coordinateID alone, so list lookups
 * such as contains or indexOf match entries by ID even when their other fields differ.
 */
package com.raldatro.lib_common_data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PresetPositionBean implements Serializable {
    private int coordinateID;
    private String name;
    private String imgPath;
    /**
     * Has no access modifier, so code in the same package can write it directly as well as through
     * setSelect. It starts false in every constructor.
     */
    boolean isSelect;

    /**
     * x,y坐标
     */
    @SerializedName("value")
    private String focalPoint;

    //预置位编号
    private int mot_index;

    public PresetPositionBean(int coordinateID, String name, String imgPath) {
        this.coordinateID = coordinateID;
        this.name = name;
        this.imgPath = imgPath;
    }

    /**
     * Sets the point string only, so mot_index stays 0.
     */
    public PresetPositionBean(int coordinateID, String name, String imgPath, String focalPoint) {
        this.coordinateID = coordinateID;
        this.name = name;
        this.imgPath = imgPath;
        this.focalPoint = focalPoint;
    }

    /**
     * Sets the preset number only, so focalPoint stays null.
     */
    public PresetPositionBean(int coordinateID, String name, String imgPath, int mot_index) {
        this.coordinateID = coordinateID;
        this.name = name;
        this.imgPath = imgPath;
        this.mot_index = mot_index;
    }

    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getFocalPoint() {
        return focalPoint;
    }

    public void setFocalPoint(String focalPoint) {
        this.focalPoint = focalPoint;
    }

    public int getMot_index() {
        return mot_index;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

    /**
     * Only coordinateID is compared. For example, (3, "A", "a.png") equals (3, "B", "b.png"), and
     * changing the name or path never changes equality. The instanceof test also returns false for
     * null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PresetPositionBean)) {
            return false;
        }
        PresetPositionBean other = (PresetPositionBean) obj;
        return coordinateID == other.coordinateID;
    }

    /**
     * The output leaves out focalPoint and mot_index, so two entries that print the same may still
     * differ in those fields.
     */
    @Override
    public String toString() {
        return "PresetPositionBean{" +
                "coordinateID=" + coordinateID +
                ", name='" + name + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
