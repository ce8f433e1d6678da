/*
 * Holds one note's full detail as a Serializable response bean and builds partial instances from
 * list rows. parseList and parseLists each read source rows 0 through maxCount, skip unwanted
 * rows, copy a subset of fields into new instances and set emptyData to true on each. The boolean
 * predicates turn the integer codes for type, audit state and draft state into checks.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.adapter.UserNoteAdp2;
import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoteDetailVO implements BaseResponseBean, Serializable {

    public String    id;
    public String    title;
    public int       pageNo;
    public String    createBy;
    public String    createTime;
    public int       delFlag;
    public String       cover;
    public DoctorBean doctor;
    public String     updateBy;
    public String     updateTime;
    public int       version;
    public String    auditReason;
    public Object     auditTime;
    public String     auditUserId;
    public String    remark;
    public int       collectNum;
    public int       commentNum;
    public String    compileTime;
    public String    content;
    public int       pageSize;
    public long      professionId;
    public int       type;
    public String    userId;
    public String    userName;
    public String    photoUrl;
    public int       zanNum;
    public String    zanStatus;

    public String followStatus;
    public String collectStatus;

    public String photo;
    public String noteCategoryId;
    public int auditState;
    public String handleTime;
    /**
     * Being a primitive long, noteTemporaryId is 0 both when absent and when unset, and
     * hasTemporary reads 0 as none.
     */
    public long   noteTemporaryId;//草稿ID


    /**
     * Sizes and angle are primitive ints, so a missing value reads as 0, and any division by them
     * must check for zero first.
     */
    public int videoWidth;
    public int videoHeight;
    public int videoAngle;
    public String videoPath;


    public int picWidth;
    public int picHeight;
    public int temporaryType;
    public int temporaryState;

    /**
     * Both parse methods set emptyData to true; the other flags start false and nothing in this
     * class changes them.
     */
    public boolean likeChanging = false;
    public boolean collectChanging = false;
    public boolean giftShowing = false;
    public boolean followChanging = false;
    public boolean isListData = false;
    public boolean dataLoading = false;
    public boolean emptyData = false;


    /**
     * Reads indices 0 through maxCount inclusive, so srcData must hold at least maxCount + 1
     * entries; a null srcData returns an empty list. Local entities and those whose itemData
     * reports isImageType() are skipped. Example: maxCount = 2 over [local, image, other] yields
     * one instance.
     */
    public static List<NoteDetailVO> parseList(List<UserNoteAdp2.UserNoteEntity> srcData, int maxCount) {
        List<NoteDetailVO> noteDetailVOS = new ArrayList<>();
        if (srcData == null) return noteDetailVOS;
        for (int i = 0; i <= maxCount; i++) {
            UserNoteAdp2.UserNoteEntity entity = srcData.get(i);
            if (entity.isLocal()) continue;
            if (entity.itemData.isImageType()) continue;
            NoteDetailVO vo = parseData(entity.itemData);
            // Each instance from this method carries emptyData = true and only the five fields
            // parseData copies.
            vo.emptyData = true;
            noteDetailVOS.add(vo);
        }
        return noteDetailVOS;
    }

    /**
     * Uses the same inclusive range as parseList but keeps only records of type 2, so type 1, 0 or
     * any other value is dropped. Example: maxCount = 3 over types [1, 2, 2, 1] yields two
     * instances.
     */
    public static List<NoteDetailVO> parseLists(List<SearchNoteVO.RecordsDTO> srcData, int maxCount) {
        List<NoteDetailVO> noteDetailVOS = new ArrayList<>();
        if (srcData == null) return noteDetailVOS;
        for (int i = 0; i <= maxCount; i++) {
            SearchNoteVO.RecordsDTO itemData = srcData.get(i);
            if (itemData.getType() != 2) continue;//如果为照片，跳过
            // Copies a wider set than parseData, including status strings, video size and angle,
            // professionId and auditState, but not content or draft fields.
            NoteDetailVO vo = new NoteDetailVO();
            vo.emptyData = true;
            vo.id = itemData.getId();
            vo.title = itemData.getTitle();
            vo.zanNum = itemData.getZanNum();
            vo.type = itemData.getType();
            vo.photo = itemData.getPhoto();
            vo.cover = itemData.getCover();
            vo.userId = itemData.getUserId();
            vo.userName = itemData.getUserName();
            vo.photoUrl = itemData.getPhotoUrl();
            vo.createTime = itemData.getCreateTime();
            vo.updateTime = itemData.getUpdateTime();
            vo.auditTime = itemData.getAuditTime();
            vo.zanStatus = itemData.getZanStatus();
            vo.followStatus = itemData.followStatus;
            vo.collectStatus = itemData.collectStatus;
            vo.videoWidth = itemData.videoWidth;
            vo.videoHeight = itemData.videoHeight;
            vo.videoAngle = itemData.videoAngle;
            vo.professionId = itemData.professionId;
            vo.auditState = itemData.auditState;
            vo.videoPath = itemData.getVideoPath();
            noteDetailVOS.add(vo);
        }
        return noteDetailVOS;
    }

    /**
     * Copies five fields and leaves the rest at their defaults; the caller sets emptyData.
     */
    private static NoteDetailVO parseData(SearchNoteVO.RecordsDTO dto) {
        NoteDetailVO vo = new NoteDetailVO();
        vo.id = dto.getId();
        vo.videoPath = dto.getVideoPath();
        vo.cover = dto.getCover();
        vo.userId = dto.getUserId();
        vo.handleTime = dto.handleTime;
        return vo;
    }

    /**
     * Any nonzero id counts, including a negative one.
     */
    public boolean hasTemporary() {
        return noteTemporaryId != 0;
    }

    public boolean isTemp() {
        return temporaryType == 1;
    }

    /**
     * A temporaryState of 0 is also the default, so an instance never given a draft state reports
     * true here; check hasTemporary or isTemp first.
     */
    public boolean tempIsAuditing() {
        return temporaryState == 0;
    }

    /**
     * 审核失败
     */
    public boolean tempIsAuditFailed() {
        return temporaryState == 2;
    }

    /**
     * Only type 1 counts here, while parseLists keeps only type 2.
     */
    public boolean isImage() {
        return type == 1;
    }

    /**
     * auditState 2 means failed and 1 means passed; 0, the default, satisfies neither predicate.
     */
    public boolean isAuditFailed() {
        return auditState == 2;
    }

    public boolean isAuditPassed() {
        return auditState == 1;
    }

    /**
     * Nested under doctor. Only pageNo, pageSize, type, name, title and photoUrl are concretely
     * typed; the rest are Object, so readers must check or cast them.
     */
    public static class DoctorBean {
        public int         pageNo;
        public int         pageSize;
        public int         type;
        public String      name;
        public String      title;
        public String      photoUrl;
        public Object      id;
        public Object      version;
        public Object      createBy;
        public Object      createTime;
        public Object      updateBy;
        public Object      updateTime;
        public Object      remark;
        public Object      delFlag;
        public Object      phone;
        public Object      synopsis;
        public Object      forte;
        public Object      officeId;
        public Object      registerId;
        public Object      appOpenid;
        public Object      appletOpenid;
        public Object      wxName;
        public Object      wxUnionId;
        public Object      fansNum;
        public Object      noteIssueStatus;
        public Object      answerStatus;
        public Object      attestationState;
        public Object      sex;
        public Object      photoSubmitTime;
        public Object      photoAuditUser;
        public Object      photoAuditTime;
        public Object      photoAuditReason;
        public Object      headPhotoUrl;
        public Object      hospitalName;
        public Object      certificateOne;
        public Object      certificateTwo;
        public Object      consultationPrice;
        public Object      receiveNum;
        public Object      attestationPhone;
        public Object      regionId;
        public Object      submitTime;
        public Object      auditUser;
        public Object      auditTime;
        public Object      rejectReason;
        public Object      orderReceiveState;
        public Object      idAttestationState;
        public Object      idName;
        public Object      idSubmitTime;
        public Object      idAuditUser;
        public Object      idAuditTime;
        public Object      idCardFront;
        public Object      idCardReverse;
        public Object      idAuditReason;
        public Object      idNumber;
        public Object      specialtySkill;
        public Object      licenseOne;
        public Object      licenseTwo;
        public Object      score;
        public Object      followNum;
        public Object      photoAuditUrl;
        public Object      photoAuditState;
        public Object      imOfflineTime;
        public Object      birth;
    }
}
