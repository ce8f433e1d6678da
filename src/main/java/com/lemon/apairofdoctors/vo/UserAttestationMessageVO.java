/*
 * Doctor attestation response: identity, profession and title ids with names, three district
 * levels with names, hospital, profile text, state and rejection reason, plus certificate
 * pictures. The outer class and its list entry both implement Serializable so the whole object can
 * go through Java serialization.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class UserAttestationMessageVO implements BaseResponseBean, Serializable {

    public String name;
    public String professionId;
    public String headPhotoUrl;
    public String attestationPhone;
    public String professionName; //科室
    public String professionTitleId;
    public String professionTitleName; //职称
    /**
     * Three district ids, each paired with a name field below.
     */
    public String districtOne;
    public String districtTwo;
    public String districtThree;
    public String districtOneName;
    public String districtTwoName;
    public String districtThreeName;
    public String regionName;
    public String hospitalName;
    public String synopsis;// 认证后简介
    public String forte; // 认证后擅长，没法合并逗号隔开
    public String level;
    public Integer attestationState; //状态 0 未认证 1平台审核中 2 平台审核成功 3 平台审核失败
    public String rejectReason; //平台驳回的理由
    public List<ListsDTO> lists;

    /**
     * Only lists has accessors; every other field is public.
     */
    public List<ListsDTO> getLists() {
        return lists;
    }

    public void setLists(List<ListsDTO> lists) {
        this.lists = lists;
    }

    /**
     * Must also be Serializable, or serializing the outer object fails with
     * NotSerializableException on the list elements.
     */
    public static class ListsDTO implements Serializable{
        public String certificateId;
        public String pictureUrl;
    }

}
