/*
 * Holds a single bean count, stored as a string.
 */
package com.lemon.apairofdoctors.bean;

public class DoctorBeans {
   public String beanNum;

}
