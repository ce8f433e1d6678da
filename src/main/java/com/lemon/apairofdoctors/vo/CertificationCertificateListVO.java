/*
 * Describes one certificate entry: its id, name, hint, picture URL, an integer state and a list of
 * ImageChoiceBean items. Only the image list has a setter, so a caller can replace it while the
 * other fields stay read-only.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class CertificationCertificateListVO implements BaseResponseBean {
    private String pictureUrl;
    private List<ImageChoiceBean> list;
    private String certificateId;
    /**
     * state is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int state;
    private String name;
    private String hint;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<ImageChoiceBean> getList() {
        return list;
    }

    public void setList(List<ImageChoiceBean> list) {
        this.list = list;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }
}
