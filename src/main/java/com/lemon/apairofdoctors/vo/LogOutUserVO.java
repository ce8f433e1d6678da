/*
 * Holds one user's profile and verification record: identity-card data, credentials, hospital,
 * region, photos and their audit state. Most fields are private and read through getters.
 * regionName, the three district numbers, professionId and officeTitle are public fields read
 * directly. Through setters, only photoAuditState and sex can be changed. getUserCardInfoData
 * copies the identity-card subset into a fresh instance, leaving the original untouched.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class LogOutUserVO implements BaseResponseBean {
    private int attestationState;
    private String idName;
    private String idNumber;
    private String idCardFront;
    private String idCardReverse;
    private String headPhotoUrl;
    private int idAttestationState;
    private String idAuditReason;
    private String phone;
    private String certificateOne;
    private String certificateTwo;
    private String hospitalName;
    /**
     * Public and without getters, so these region fields are read and written directly on the
     * object.
     */
    public String regionName;
    public int districtOne;
    public int districtTwo;
    public int districtThree;
    private String licenseOne;
    private String licenseTwo;
    private String title;
    private String specialtySkill;
    private String attestationPhone;
    public String professionId;
    private String forte;
    private String synopsis;
    private int type;
    /**
     * An Integer rather than an int, so an absent value stays null; callers must check it before
     * unboxing, unlike the int state fields, which default to 0.
     */
    private Integer photoAuditState;
    private String photoAuditUrl;
    private String photoUrl;
    private String name;
    private int sex;
    public String officeTitle;

    /** The ID card part of this user (name, number, both card sides, recent photo), for re-submitting. */
    public LogOutUserVO getUserCardInfoData() {
        // Builds a new object instead of returning this, so only the five copied fields are set.
        // Every other field keeps its default, e.g. phone is null and attestationState is 0 on the
        // copy. headPhotoUrl is copied, while photoUrl and photoAuditUrl are not.
        LogOutUserVO card = new LogOutUserVO();
        card.idName = idName;
        card.idNumber = idNumber;
        card.idCardFront = idCardFront;
        card.idCardReverse = idCardReverse;
        card.headPhotoUrl = headPhotoUrl;
        return card;
    }

    public int getAttestationState() {
        return attestationState;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardReverse() {
        return idCardReverse;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public int getIdAttestationState() {
        return idAttestationState;
    }

    public String getIdAuditReason() {
        return idAuditReason;
    }

    public String getPhone() {
        return phone;
    }

    public String getCertificateOne() {
        return certificateOne;
    }

    public String getCertificateTwo() {
        return certificateTwo;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getLicenseOne() {
        return licenseOne;
    }

    public String getLicenseTwo() {
        return licenseTwo;
    }

    public String getTitle() {
        return title;
    }

    public String getSpecialtySkill() {
        return specialtySkill;
    }

    public String getAttestationPhone() {
        return attestationPhone;
    }

    public String getForte() {
        return forte;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public int getType() {
        return type;
    }

    public Integer getPhotoAuditState() {
        return photoAuditState;
    }

    /**
     * The Integer setter accepts null, which clears the audit state back to "absent".
     */
    public void setPhotoAuditState(Integer photoAuditState) {
        this.photoAuditState = photoAuditState;
    }

    public String getPhotoAuditUrl() {
        return photoAuditUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
