/*
 * Records a path picked through the three category levels as three ids and three names. The
 * setters fill them one level at a time, and getCat_id and getNames flatten them through one
 * shared join, so both strings skip the same empty levels.
 */
package com.lanroren.fixingman.model.bean;

import android.text.TextUtils;

/**
 * The category picked through the three levels: lev1/lev2/lev3 are the ids, name1/name2/name3
 * the names, name the picked item's name. getCat_id and getNames join the levels with ",", the
 * form of cat_ids and cat_names in IndexCat.
 */
public class CatParamsBean {

    private String lev1;
    private String lev2;
    private String lev3;
    /**
     * Set on its own and never joined, so it can differ from name3.
     */
    private String name;
    private String name1;
    private String name2;
    private String name3;
    /**
     * Copy of name2 taken while the lists load; a click overwrites name2 but not this.
     */
    private String name2copy;

    public String getLev1() {
        return lev1;
    }

    public void setLev1(String lev1) {
        this.lev1 = lev1;
    }

    public String getLev2() {
        return lev2;
    }

    public void setLev2(String lev2) {
        this.lev2 = lev2;
    }

    public String getLev3() {
        return lev3;
    }

    public void setLev3(String lev3) {
        this.lev3 = lev3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getName2copy() {
        return name2copy;
    }

    public void setName2copy(String name2copy) {
        this.name2copy = name2copy;
    }

    /**
     * Ids of the picked levels, e.g. "1,12,105"; empty levels are skipped.
     */
    public String getCat_id() {
        return join(lev1, lev2, lev3);
    }

    /**
     * Names of the picked levels, joined the same way as getCat_id.
     */
    public String getNames() {
        return join(name1, name2, name3);
    }

    /**
     * Skips null and empty parts, and writes a comma only once something has been written, so the
     * result never starts or ends with a comma. With all parts empty it returns "".
     */
    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (builder.length() > 0) builder.append(",");
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Debug text for every field, including name2copy.
     */
    @Override
    public String toString() {
        return "CatParamsBean{" +
                "lev1='" + lev1 + '\'' +
                ", lev2='" + lev2 + '\'' +
                ", lev3='" + lev3 + '\'' +
                ", name='" + name + '\'' +
                ", name1='" + name1 + '\'' +
                ", name2='" + name2 + '\'' +
                ", name3='" + name3 + '\'' +
                ", name2copy='" + name2copy + '\'' +
                '}';
    }
}
