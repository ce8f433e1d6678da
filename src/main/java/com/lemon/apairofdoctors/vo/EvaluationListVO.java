/*
 * Combines a page of evaluation records with four totals: all, good, medium and bad counts. The
 * outer object holds a PageDTO, the PageDTO holds the record list, and each RecordsDTO carries one
 * evaluation's author, score, time, content, a public type and a public pictureUrl, so reaching a
 * record takes getPage().getRecords(). Nothing here checks that the good, medium and bad counts
 * add up to allNum.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class EvaluationListVO implements BaseResponseBean {
    private EvaluationListVO.PageDTO page;
    /**
     * The counts are primitive ints and read 0 when absent, so a zero cannot be told apart from a
     * missing value.
     */
    private int allNum;
    private int goodNum;
    private int mediumNum;
    private int badNum;

    public EvaluationListVO.PageDTO getPage() {
        return page;
    }

    public int getAllNum() {
        return allNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public int getMediumNum() {
        return mediumNum;
    }

    public int getBadNum() {
        return badNum;
    }

    public static class PageDTO {
        private List<EvaluationListVO.PageDTO.RecordsDTO> records;

        public List<EvaluationListVO.PageDTO.RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            public int type;
            private Integer fromUserType;
            private String fromUserId;
            private String fromPhotoUrl;
            private String fromName;
            /**
             * score is a String, so comparing or averaging scores needs parsing first.
             */
            private String score;
            private String createTime;
            private String content;
            public String pictureUrl;

            public Integer getFromUserType() {
                return fromUserType;
            }

            public String getFromUserId() {
                return fromUserId;
            }

            public String getFromPhotoUrl() {
                return fromPhotoUrl;
            }

            public String getFromName() {
                return fromName;
            }

            public String getScore() {
                return score;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
