/*
 * Response body for a list of wallet records. Each record keeps the amount and the resulting
 * balance as strings, so no numeric rounding happens here. It also holds a user name, title,
 * creation time string, an int trade type and a nullable pay state.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class WalletRecordListVO implements BaseResponseBean {
    private List<WalletRecordListVO.RecordsDTO> records;

    public List<WalletRecordListVO.RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String id;
        private String userName;
        private int tradeType;
        private String money;
        /**
         * Boxed, so it can be null, while tradeType is a primitive int.
         */
        private Integer payState;
        private String title;
        private String balance;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public int getTradeType() {
            return tradeType;
        }

        public String getMoney() {
            return money;
        }

        public Integer getPayState() {
            return payState;
        }

        public String getTitle() {
            return title;
        }

        public String getBalance() {
            return balance;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
