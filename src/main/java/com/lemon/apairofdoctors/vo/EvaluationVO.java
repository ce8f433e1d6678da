/*
 * Holds one evaluation's id, score and content as read-only Strings; score is text rather than a
 * number.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class EvaluationVO implements BaseResponseBean {
    private String id;
    private String score;
    private String content;

    public String getId() {
        return id;
    }

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }
}
