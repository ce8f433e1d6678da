/*
 * Response body with an answer id and two Boolean flags, read and written through plain getters
 * and setters.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class QuestionIdUserVO implements BaseResponseBean {

    private String answerId;
    /**
     * Boxed Boolean, so a flag can hold null; unboxing null into a primitive boolean throws
     * NullPointerException.
     */
    private Boolean isDoctor;
    private Boolean isAnswer;

    public Boolean getIsDoctor() {
        return isDoctor;
    }

    public void setIsDoctor(Boolean isDoctor) {
        this.isDoctor = isDoctor;
    }

    public Boolean getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(Boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
