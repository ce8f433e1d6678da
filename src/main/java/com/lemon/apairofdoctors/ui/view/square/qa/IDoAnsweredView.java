/*
 * Callbacks the answer screen receives for four requests: loading a question, saving a new answer,
 * loading an existing answer and updating an answer. Each request has a success method that takes
 * the server response and an error method that takes the error code and message.
 */
package com.lemon.apairofdoctors.ui.view.square.qa;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.AnswerGetIdVO;
import com.lemon.apairofdoctors.vo.IDoAnsweredVO;
import com.lemon.apairofdoctors.vo.QuestionIdVO;

public interface IDoAnsweredView extends VIew {
    void getQuestionIdSucc(BaseHttpResponse<QuestionIdVO> response);

    void getQuestionIdErr(int errCode, String msg);

    void postAnswerSaveSucc(BaseHttpResponse<IDoAnsweredVO> response);

    void postAnswerSaveErr(int errCode, String msg);

    void getAnswerGetIdSucc(BaseHttpResponse<AnswerGetIdVO> response);

    void getAnswerGetIdErr(int errCode, String msg);

    void putAnsuerUpdataSucc(BaseHttpResponse response);

    void putAnsuerUpdataErr(int errCode, String msg);
}
