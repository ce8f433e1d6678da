/*
 * Aggregates several parts into one holder: a banner list, a follow object, native ad items, a
 * JournalismConsultingVO list, a SearchNoteVO and a HomeQuestionSelectListVO. Everything except
 * the ad list sits behind getters and setters that store and return the given reference. The
 * no-argument constructor leaves every field null, and the two-argument one fills only the note
 * and question parts.
 */
package com.lemon.apairofdoctors.vo;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public class HomeVO {
    private List<HomeBannerVO> homeBannerBean;
    private HomeFollowVO homeFollowVO;
    /**
     * Public field with no accessor, holding ad objects from the imported ad SDK; it starts null.
     */
    public List<NativeUnifiedADData> nativeUnifiedADData;
    private List<JournalismConsultingVO> journalismConsultingVOList;

    public List<JournalismConsultingVO> getJournalismConsultingVOList() {
        return journalismConsultingVOList;
    }

    public void setJournalismConsultingVOList(List<JournalismConsultingVO> journalismConsultingVOList) {
        this.journalismConsultingVOList = journalismConsultingVOList;
    }


    /**
     * Leaves every field null, so callers fill parts through the setters.
     */
    public HomeVO() {
    }

    public HomeFollowVO getHomeFollowVO() {
        return homeFollowVO;
    }

    public void setHomeFollowVO(HomeFollowVO homeFollowVO) {
        this.homeFollowVO = homeFollowVO;
    }

    public List<HomeBannerVO> getHomeBannerBean() {
        return homeBannerBean;
    }

    public void setHomeBannerBean(List<HomeBannerVO> homeBannerBean) {
        this.homeBannerBean = homeBannerBean;
    }

    /**
     * Although declared below the accessors, these fields are initialised like the others: null
     * unless the two-argument constructor or a setter assigns them.
     */
    private SearchNoteVO homeNoteSelectedVO;
    private HomeQuestionSelectListVO homeQuestionSelectListVO;

    /**
     * Sets only the note and question fields; banners, follow data, ads and the news list stay
     * null.
     */
    public HomeVO(SearchNoteVO homeNoteSelectedVO, HomeQuestionSelectListVO homeQuestionSelectListVO) {
        this.homeNoteSelectedVO = homeNoteSelectedVO;
        this.homeQuestionSelectListVO = homeQuestionSelectListVO;
    }

    public SearchNoteVO getHomeNoteSelectedVO() {
        return homeNoteSelectedVO;
    }

    public void setHomeNoteSelectedVO(SearchNoteVO homeNoteSelectedVO) {
        this.homeNoteSelectedVO = homeNoteSelectedVO;
    }

    public HomeQuestionSelectListVO getHomeQuestionSelectListVO() {
        return homeQuestionSelectListVO;
    }

    public void setHomeQuestionSelectListVO(HomeQuestionSelectListVO homeQuestionSelectListVO) {
        this.homeQuestionSelectListVO = homeQuestionSelectListVO;
    }
}
