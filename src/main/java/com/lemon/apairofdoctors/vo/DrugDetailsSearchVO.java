/*
 * Holds one drug record as a plain bean with twelve private fields. Each field is read and written
 * only through its own getter and setter, with no checks, defaults or derived values. Every field
 * stays null until its setter runs. Because the class implements BaseResponseBean, it can be
 * passed wherever that type is expected.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class DrugDetailsSearchVO  implements BaseResponseBean {


    /**
     * getManu and setManu sit above the field list. Accessor placement has no effect, and each
     * pair only touches its own field.
     */
    public String getManu() {
        return manu;
    }

    public void setManu(String manu) {
        this.manu = manu;
    }

    private String manu;
    private String hypy;
    private String id;
    private String drugName;
    private String lx;
    private String fl;
    private String pzwh;
    private String yb;
    private String jx;
    /**
     * updateName and updateTime are typed Object, so any value can be stored, whether a String, a
     * number or a nested structure. Callers must check or cast the runtime type before using them.
     */
    private Object updateName;
    private Object updateTime;
    private String imgPath;

    public String getHypy() {
        return hypy;
    }

    public void setHypy(String hypy) {
        this.hypy = hypy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getPzwh() {
        return pzwh;
    }

    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    public String getYb() {
        return yb;
    }

    public void setYb(String yb) {
        this.yb = yb;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public Object getUpdateName() {
        return updateName;
    }

    public void setUpdateName(Object updateName) {
        this.updateName = updateName;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

}
