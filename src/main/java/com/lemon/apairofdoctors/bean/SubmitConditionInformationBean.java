/*
 * Builds a condition-information submission: the chosen disease categories, an order id, age, sex
 * and a description. The boxed Integer fields allow null values. Values come either from the full
 * constructor or from setters called after the no-argument constructor. The nested Information
 * class pairs a category id with its name.
 */
package com.lemon.apairofdoctors.bean;

import java.util.ArrayList;

public class SubmitConditionInformationBean {


    /**
     * informationArrayList : [{"diseaseConsultCategoryId":10777,"diseaseConsultCategoryName":"胃肠疾病"}]
     * orderId : 12345680
     * age : 20
     * sex : 1
     * content : 病情描述
     */

    private ArrayList<Information> informationArrayList;
    /**
     * Boxed, so an unset value stays null rather than 0.
     */
    private Integer orderId;
    private Integer age;
    private Integer sex;
    private String content;

    /**
     * Every field starts null, to be filled through the setters.
     */
    public SubmitConditionInformationBean(){
        //无参数构造函数
    }

    public SubmitConditionInformationBean(ArrayList<Information> informationArrayList, Integer orderId, Integer age, Integer sex, String content) {
        // The list reference is stored as given, so later changes the caller makes to that list
        // also appear here.
        this.informationArrayList = informationArrayList;
        this.orderId = orderId;
        this.age = age;
        this.sex = sex;
        this.content = content;
    }

    public ArrayList<Information> getInformationArrayList() {
        return informationArrayList;
    }

    public void setInformationArrayList(ArrayList<Information> informationArrayList) {
        // Replaces the reference; the list is not copied.
        this.informationArrayList = informationArrayList;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * One disease category entry. Both fields are set in the constructor and can be changed
     * through the setters.
     */
    public static class Information {
        /**
         * diseaseConsultCategoryId : 10777
         * diseaseConsultCategoryName : 胃肠疾病
         */

        private Integer diseaseConsultCategoryId;
        private String diseaseConsultCategoryName;

        public Information(Integer diseaseConsultCategoryId, String diseaseConsultCategoryName) {
            this.diseaseConsultCategoryId = diseaseConsultCategoryId;
            this.diseaseConsultCategoryName = diseaseConsultCategoryName;
        }

        public Integer getDiseaseConsultCategoryId() {
            return diseaseConsultCategoryId;
        }

        public void setDiseaseConsultCategoryId(Integer diseaseConsultCategoryId) {
            this.diseaseConsultCategoryId = diseaseConsultCategoryId;
        }

        public String getDiseaseConsultCategoryName() {
            return diseaseConsultCategoryName;
        }

        public void setDiseaseConsultCategoryName(String diseaseConsultCategoryName) {
            this.diseaseConsultCategoryName = diseaseConsultCategoryName;
        }
    }
}
