/*
 * Response body with a head photo URL and a list of certificate pictures, each pairing a
 * certificate id with its picture URL. The list is handed back as held, with no copy or null
 * check.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class UserSelectAuthenticationPicVO implements BaseResponseBean {
    private String headPhotoUrl;
    private List<UserSelectAuthenticationPicVO.ListDTO> list;

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public List<UserSelectAuthenticationPicVO.ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String certificateId;
        private String pictureUrl;

        public String getCertificateId() {
            return certificateId;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
