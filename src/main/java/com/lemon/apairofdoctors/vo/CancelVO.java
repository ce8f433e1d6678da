/*
 * Holds Boolean flags plus the gold, doctorBean and balance amounts. Every field is boxed, so each
 * may be null, and unboxing one without a check throws.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class CancelVO implements BaseResponseBean {

    public Boolean youComplaint;
    public Boolean otherComplaint;
    public Boolean notFinishWithdraw;
    public Integer gold;
    public Integer doctorBean;
    public Double balance;
    public Boolean notAccount;
    public Boolean registerTime;
    public Boolean unfinishedOrder;
}
