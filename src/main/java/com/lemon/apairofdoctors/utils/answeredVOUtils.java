/*
 * Copies the first answer's id, name, getPhoneUrl value (used as the photo URL), doctor title and
 * content onto a search record, sets its doctor count to 1 and returns that same record. With no
 * answer, it returns null and leaves the record unchanged.
 */
package com.lemon.apairofdoctors.utils;

import com.lemon.apairofdoctors.vo.IDoAnsweredVO;
import com.lemon.apairofdoctors.vo.SearchProblemVO;

public class answeredVOUtils {
    public static SearchProblemVO.RecordsDTO getAnsweredDTO(SearchProblemVO.RecordsDTO item, IDoAnsweredVO firstAnwser){
        if(firstAnwser!=null){
            item.setDoctorCount(1);
            item.setAnswerId(firstAnwser.getId());
            item.setAnswerUserName(firstAnwser.getName());
            item.setAnswerPhotoUrl(firstAnwser.getPhoneUrl());
            item.setDoctorTitle(firstAnwser.getDoctorTitle());
            item.setAnswerContent(firstAnwser.getContent());
            return item;
        }
        return null;
    }

}
