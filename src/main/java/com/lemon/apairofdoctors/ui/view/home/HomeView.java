/*
 * Callbacks for a home screen that shows banners, selected questions, notes, followed content and
 * news search results. Each of these has a failure callback carrying a code and message. Four
 * further methods take a raw String rather than a parsed response, for the preloaded cache content
 * named in the comment above them. Only followSucc and followErr have default empty bodies.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.HomeBannerVO;
import com.lemon.apairofdoctors.vo.HomeFollowVO;
import com.lemon.apairofdoctors.vo.HomeQuestionSelectListVO;
import com.lemon.apairofdoctors.vo.JournalismConsultingVO;
import com.lemon.apairofdoctors.vo.SearchNoteVO;

public interface HomeView extends VIew {


    void onBannerError(int code, String message);
    void setBanner(BaseHttpListResponse<HomeBannerVO> response);

    void onQuestionError(int code, String message);
    void setQuestionSelect(BaseHttpResponse<HomeQuestionSelectListVO> response);

    void onNoteoError(int code, String message);
    void setNoteData(BaseHttpResponse<SearchNoteVO> response);

    /**
     * setFollowSuccess and the default followSucc take the same response type. An implementer that
     * overrides only one will not see calls made to the other.
     */
    void setFollowSuccess(BaseHttpResponse<HomeFollowVO> response);
    void onFollowError(int code, String message);

    //预加载
    void loadBannerCacheCategorySuccess(String response);
    void loadQuestionCacheCategorySuccess(String response);
    void loadNoteCacheCategorySuccess(String response);
    void loadFollowCacheCategorySuccess(String response);


    void postNewSearchErr(int code, String message);
    void postNewSearchSucc(BaseHttpListResponse<JournalismConsultingVO> response);

    // 关注
    default void followSucc(BaseHttpResponse<HomeFollowVO> response) {}

    // 关注
    default void followErr(int code,String message) {}





}
