/*
 * Forms a two-level tree: a parent with a typeName and a choice flag holds child entries, each
 * with its own id and typeName. Only choice can be changed, so a caller can mark a parent selected
 * in place.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class DiseaseClassificationVO implements BaseResponseBean {
    private List<DiseaseClassificationVO.ChildOfficeListDTO> childOfficeList;
    private boolean choice;
    private String typeName;

    public List<DiseaseClassificationVO.ChildOfficeListDTO> getChildOfficeList() {
        return childOfficeList;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Children carry an id, while the parent here has none.
     */
    public static class ChildOfficeListDTO {
        private String id;
        private String typeName;

        public String getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
