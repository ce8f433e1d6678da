/*
 * Plain holder, not a response bean, where every field is a String, including sex and age, so
 * numeric checks must parse them first.
 */
package com.lemon.apairofdoctors.vo;

public class IllnessInfoJson {
   public String  orderId;
   public String  consultCategory;
   public String  information;
   public String  description;
   public String  sex;
   public String  age;
   public String  createTime;

}
