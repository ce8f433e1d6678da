/*
 * Response body holding a list of bank entries, each an id and a bank name, plus a message string;
 * every value is read through a getter and nothing here sets them.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class SelectBankCardVO implements BaseResponseBean {
    private List<SelectBankCardVO.DataDTO> data;
    private String message;

    public List<SelectBankCardVO.DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataDTO {
        private String id;
        private String bankName;

        public String getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
