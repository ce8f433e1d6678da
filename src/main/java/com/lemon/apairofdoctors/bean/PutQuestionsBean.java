/*
 * Holds a question draft: title, patient info, money fields, text, a type and images.
 */
package com.lemon.apairofdoctors.bean;

import java.util.List;

public class PutQuestionsBean {
    public String title;
    public String gender;
    public String age;
    public String money;
    public String serveCost;
    public String procedures_money;
    public String service_charge_number;
    public String context;
    public int type;
    /**
     * Holds ImageChoiceBean items and stays null until it is assigned.
     */
    public List<ImageChoiceBean> mList;

}
