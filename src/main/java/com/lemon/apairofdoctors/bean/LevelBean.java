/*
 * Pairs a level label with a selected flag for choice lists.
 */
package com.lemon.apairofdoctors.bean;

public class LevelBean {
  /**
   * Starts false; the single-argument constructor keeps that value.
   */
  private   Boolean chioe=false ;
  private   String level;

    /**
     * Because the flag is boxed, this constructor can also store null.
     */
    public LevelBean(Boolean chioe, String level) {
        this.chioe = chioe;
        this.level = level;
    }
    public LevelBean(String level) {
        this.level = level;
    }

    public Boolean getChioe() {
        return chioe;
    }

    public void setChioe(Boolean chioe) {
        this.chioe = chioe;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
