/*
 * Wraps a list of hospital records, each with id, name, address, level, type and image as
 * read-only Strings. The records carry a subset of HospitalDetailsVO's fields plus an id, which
 * HospitalDetailsVO itself does not hold.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class HospitalSearchVO implements BaseResponseBean {
    private List<HospitalSearchVO.RecordsDTO> records;

    public List<HospitalSearchVO.RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String id;
        private String hosName;
        private String addr;
        private String level;
        private String type;
        private String img;

        public String getId() {
            return id;
        }

        public String getHosName() {
            return hosName;
        }

        public String getAddr() {
            return addr;
        }

        public String getLevel() {
            return level;
        }

        public String getType() {
            return type;
        }

        public String getImg() {
            return img;
        }
    }
}
