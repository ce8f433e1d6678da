/*
 * Models a search response in three nested levels. The outer envelope holds showapi_-prefixed
 * status fields, a ShowapiResBodyDTO body holds counts and messages, and inside the body a list
 * holds DrugListDTO drug entries. Every level implements Serializable, so the whole tree can go
 * through Java serialization provided the List stored in drugList is itself serializable. Access
 * is through plain getters and setters that store and return references unchanged. The exception
 * is DrugListDTO, which exposes pp and bz as public fields with no accessors. No method here
 * inspects the code, flag or message values, so callers must interpret them.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class DrugsSearchWWVO implements BaseResponseBean, Serializable {
    /**
     * The outer fields keep underscore names, and their accessors copy them verbatim, for example
     * getShowapi_res_error. JavaBeans-style property names derived from these getters therefore
     * keep the underscores too.
     */
    private String showapi_res_error;
    /**
     * showapi_fee_num and showapi_res_code are boxed Integers, so an unset value is null rather
     * than 0 and must be null-checked before unboxing.
     */
    private Integer showapi_fee_num;
    private String showapi_res_id;
    /**
     * showapi_res_body is null until set. Reaching drugList therefore needs a null check on the
     * body first and then on the list.
     */
    private ShowapiResBodyDTO showapi_res_body;
    private Integer showapi_res_code;

    public String getShowapi_res_error() {
        return showapi_res_error;
    }

    public void setShowapi_res_error(String showapi_res_error) {
        this.showapi_res_error = showapi_res_error;
    }

    public Integer getShowapi_fee_num() {
        return showapi_fee_num;
    }

    public void setShowapi_fee_num(Integer showapi_fee_num) {
        this.showapi_fee_num = showapi_fee_num;
    }

    public String getShowapi_res_id() {
        return showapi_res_id;
    }

    public void setShowapi_res_id(String showapi_res_id) {
        this.showapi_res_id = showapi_res_id;
    }

    public ShowapiResBodyDTO getShowapi_res_body() {
        return showapi_res_body;
    }

    public void setShowapi_res_body(ShowapiResBodyDTO showapi_res_body) {
        this.showapi_res_body = showapi_res_body;
    }

    public Integer getShowapi_res_code() {
        return showapi_res_code;
    }

    public void setShowapi_res_code(Integer showapi_res_code) {
        this.showapi_res_code = showapi_res_code;
    }

    /**
     * ShowapiResBodyDTO is a static nested class, so its instances exist without an outer
     * DrugsSearchWWVO and are linked to one only through setShowapi_res_body.
     */
    public static class ShowapiResBodyDTO implements Serializable {

        private String msg;
        /**
         * allResults, limit and page are boxed Integers, and flag is a boxed Boolean; each is null
         * when not set. For example, if (body.getFlag()) throws NullPointerException on a body
         * whose flag was never set.
         */
        private Integer allResults;
        private Boolean flag;
        private Integer limit;
        private String remark;
        private Integer page;
        /**
         * ret_code is a String, unlike the outer showapi_res_code, which is an Integer, so
         * comparing the two needs a conversion. Comparing ret_code to a literal should use equals,
         * not ==.
         */
        private String ret_code;
        private List<DrugListDTO> drugList;

        public String getMsg() {
            return msg;
        }

        /**
         * Every body setter stores its argument unchanged, so null values, empty strings or a null
         * list are accepted without complaint.
         */
        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Integer getAllResults() {
            return allResults;
        }

        public void setAllResults(Integer allResults) {
            this.allResults = allResults;
        }

        public Boolean getFlag() {
            return flag;
        }

        public void setFlag(Boolean flag) {
            this.flag = flag;
        }

        public Integer getLimit() {
            return limit;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Integer getPage() {
            return page;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        /**
         * Returns the stored list itself, not a copy, so callers that add or remove entries change
         * this body.
         */
        public List<DrugListDTO> getDrugList() {
            return drugList;
        }

        public void setDrugList(List<DrugListDTO> drugList) {
            this.drugList = drugList;
        }


        /**
         * The ret_code accessors sit after the drugList pair; their placement has no effect.
         */
        public String getRet_code() {
            return ret_code;
        }

        public void setRet_code(String ret_code) {
            this.ret_code = ret_code;
        }

        /**
         * DrugListDTO is one drug entry with forty String fields. Thirty-eight are private, each
         * with its own getter and setter, and two are public with none. It is nested two levels
         * deep and is also Serializable.
         */
        public static class DrugListDTO implements Serializable{

            private String tag;
            private String tymc;
            private String wyy;
            private String drugName;
            private String syz;
            private String pzwh;
            private String zycf;
            private String id;
            private String yxq;
            private String lx;
            private String spmc;
            private String gnzz;
            private String zzjb;
            /**
             * price is text here, as in DrugDetailsVO. Parsing it to a number fails on null or
             * non-numeric content.
             */
            private String price;
            private String ywdl;
            private String xgjb;
            private String etyy;
            private String type;
            private String yddlx;
            private String zysx;
            private String jj;
            private String ywgl;
            private String yfyy;
            private String blfy;
            private String xz;
            private String yfyl;
            private String manu;
            /**
             * The image field is named imgUrl here, while DrugDetailsVO and DrugDetailsSearchVO
             * use imgPath. Copying between these classes has to map the names by hand.
             */
            private String imgUrl;
            private String ywm;
            /**
             * pp is public and has no getter or setter, unlike its neighbours, so it is read and
             * written directly. Tools that find properties only through accessors will not see it.
             */
            public String pp;
            private String ggxh;
            private String fl;
            private String zc;
            private String zxbz;
            /**
             * pro_area keeps its underscore, unlike proArea in DrugDetailsVO, and its accessors
             * are getPro_area and setPro_area.
             */
            private String pro_area;
            private String jx;
            private String lryy;
            private String yb;
            private String ywxhzy;
            /**
             * bz is public without accessors, the same as pp.
             */
            public String bz;

            /**
             * The accessor pairs follow their own order, not the field order, and each pair only
             * reads or writes its own field.
             */
            public String getZxbz() {
                return zxbz;
            }

            public void setZxbz(String zxbz) {
                this.zxbz = zxbz;
            }

            public String getXz() {
                return xz;
            }

            public void setXz(String xz) {
                this.xz = xz;
            }

            public String getJj() {
                return jj;
            }

            public void setJj(String jj) {
                this.jj = jj;
            }

            public String getZzjb() {
                return zzjb;
            }

            public void setZzjb(String zzjb) {
                this.zzjb = zzjb;
            }

            public String getPro_area() {
                return pro_area;
            }

            public void setPro_area(String pro_area) {
                this.pro_area = pro_area;
            }

            public String getFl() {
                return fl;
            }

            public void setFl(String fl) {
                this.fl = fl;
            }

            public String getSpmc() {
                return spmc;
            }

            public void setSpmc(String spmc) {
                this.spmc = spmc;
            }

            public String getYb() {
                return yb;
            }

            public void setYb(String yb) {
                this.yb = yb;
            }

            public String getLx() {
                return lx;
            }

            public void setLx(String lx) {
                this.lx = lx;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getYwm() {
                return ywm;
            }

            public void setYwm(String ywm) {
                this.ywm = ywm;
            }

            public String getWyy() {
                return wyy;
            }

            public void setWyy(String wyy) {
                this.wyy = wyy;
            }

            public String getLryy() {
                return lryy;
            }

            public void setLryy(String lryy) {
                this.lryy = lryy;
            }

            public String getSyz() {
                return syz;
            }

            public void setSyz(String syz) {
                this.syz = syz;
            }

            public String getYfyy() {
                return yfyy;
            }

            public void setYfyy(String yfyy) {
                this.yfyy = yfyy;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGnzz() {
                return gnzz;
            }

            public void setGnzz(String gnzz) {
                this.gnzz = gnzz;
            }

            public String getYfyl() {
                return yfyl;
            }

            public void setYfyl(String yfyl) {
                this.yfyl = yfyl;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getZycf() {
                return zycf;
            }

            public void setZycf(String zycf) {
                this.zycf = zycf;
            }

            /**
             * id and drugName are independent Strings. Nothing here ties an entry's id to the id
             * or drugId fields of the other drug classes.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getYddlx() {
                return yddlx;
            }

            public void setYddlx(String yddlx) {
                this.yddlx = yddlx;
            }

            public String getZysx() {
                return zysx;
            }

            public void setZysx(String zysx) {
                this.zysx = zysx;
            }

            public String getYwdl() {
                return ywdl;
            }

            public void setYwdl(String ywdl) {
                this.ywdl = ywdl;
            }

            public String getXgjb() {
                return xgjb;
            }

            public void setXgjb(String xgjb) {
                this.xgjb = xgjb;
            }

            public String getEtyy() {
                return etyy;
            }

            public void setEtyy(String etyy) {
                this.etyy = etyy;
            }

            public String getGgxh() {
                return ggxh;
            }

            public void setGgxh(String ggxh) {
                this.ggxh = ggxh;
            }

            public String getManu() {
                return manu;
            }

            public void setManu(String manu) {
                this.manu = manu;
            }

            public String getZc() {
                return zc;
            }

            public void setZc(String zc) {
                this.zc = zc;
            }

            public String getTymc() {
                return tymc;
            }

            public void setTymc(String tymc) {
                this.tymc = tymc;
            }

            public String getPzwh() {
                return pzwh;
            }

            public void setPzwh(String pzwh) {
                this.pzwh = pzwh;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getYwxhzy() {
                return ywxhzy;
            }

            public void setYwxhzy(String ywxhzy) {
                this.ywxhzy = ywxhzy;
            }

            public String getBlfy() {
                return blfy;
            }

            public void setBlfy(String blfy) {
                this.blfy = blfy;
            }

            public String getYxq() {
                return yxq;
            }

            public void setYxq(String yxq) {
                this.yxq = yxq;
            }

            public String getDrugName() {
                return drugName;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public String getYwgl() {
                return ywgl;
            }

            public void setYwgl(String ywgl) {
                this.ywgl = ywgl;
            }
        }
    }
}
