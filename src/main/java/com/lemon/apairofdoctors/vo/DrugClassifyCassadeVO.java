/*
 * Groups ListDTO items, each with an id, classify text and image path, under a parent classify
 * label. The parent carries a mutable chice flag, false by default, that callers set to mark a
 * group selected; the items themselves are read-only.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class DrugClassifyCassadeVO implements BaseResponseBean {
    private List<DrugClassifyCassadeVO.ListDTO> list;
    private boolean chice;
    private String classify;

    public List<DrugClassifyCassadeVO.ListDTO> getList() {
        return list;
    }

    public boolean isChice() {
        return chice;
    }

    public void setChice(boolean chice) {
        this.chice = chice;
    }

    public String getClassify() {
        return classify;
    }

    public static class ListDTO {
        private String id;
        private String classify;
        private String imgPath;

        public String getId() {
            return id;
        }

        public String getClassify() {
            return classify;
        }

        public String getImgPath() {
            return imgPath;
        }
    }
}
