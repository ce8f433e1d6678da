package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class EvaluationListVO implements BaseResponseBean {
    private EvaluationListVO.PageDTO page;
    private String allNum;
    private String goodNum;
    private String mediumNum;
    private String badNum;

    public EvaluationListVO.PageDTO getPage() {
        return page;
    }

    public String getAllNum() {
        return allNum;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public String getMediumNum() {
        return mediumNum;
    }

    public String getBadNum() {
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
