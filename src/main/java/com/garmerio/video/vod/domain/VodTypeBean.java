package com.garmerio.video.vod.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One category of the home screen with its sub-categories and filter values. It travels to the
 * category screen as an Intent extra, so it and its parts are Serializable.
 */
public class VodTypeBean implements Serializable {

    /**
     * Leave this at 1. Changing it makes any serialized form written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int typeId;
    private String name;
    /**
     * Each list must also be Serializable at run time, ArrayList for example, or putting the bean
     * into an Intent fails.
     */
    private List<Subclass> subclass;
    private List<String> extendArea;
    private List<String> extendClass;
    private List<String> extendYear;

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public List<Subclass> getSubclass() {
        return subclass;
    }

    public List<String> getExtendArea() {
        return extendArea;
    }

    public List<String> getExtendClass() {
        return extendClass;
    }

    public List<String> getExtendYear() {
        return extendYear;
    }

    /**
     * A sub-category: its id, which selects its list, and its name.
     */
    public static class Subclass implements Serializable {

        /**
         * Same rule as the outer bean: keep it fixed, or older serialized forms stop reading.
         */
        private static final long serialVersionUID = 1L;

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
