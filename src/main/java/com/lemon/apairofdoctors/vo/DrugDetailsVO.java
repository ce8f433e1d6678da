/*
 * Carries the detailed record for one drug: many String fields, one Integer, a nested MapDTO of
 * category strings and a list of ListDTO id pairs. Every member is reached only through plain
 * getters and setters that store and return the given reference with no copy, check or conversion.
 * Nothing here links the fields to each other; for example, list is not derived from map or the
 * reverse, so whatever fills one must fill the other itself. The outer class implements
 * BaseResponseBean, while its two nested static classes do not.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;

public class DrugDetailsVO  implements BaseResponseBean {

    /**
     * Each of the thirty-seven fields has a matching getter and setter pair. The accessors follow
     * a different order from these declarations, which has no effect on behaviour.
     */
    private String blfy;
    private String drugId;
    private String drugName;
    private String fl;
    private String gg;
    private String hypy;
    private String imgPath;
    /**
     * imgSource is the only numeric field. As a boxed Integer it stays null when never set, so
     * unboxing it to int without a null check throws NullPointerException.
     */
    private Integer imgSource;
    private String jj;
    private String jx;
    private String lryy;
    private String lx;
    /**
     * map holds a single MapDTO, not a java.util.Map. It is null until setMap runs, so callers
     * reading its category strings must check it first.
     */
    private MapDTO map;
    private String manu;
    private String pzwh;
    private String spmc;
    private String syz;
    private String tymc;
    private String xz;
    private String yb;
    private String yddlx;
    private String yfjbrqfnyy;
    private String yfyl;
    private String ywgl;
    private String ywm;
    private String ywxhzy;
    private String yxq;
    private String zc;
    private String zxbz;
    private String zycf;
    private String zysx;
    private String zzjb;
    private String etyy;
    private String yldl;
    /**
     * list is declared with the qualified DrugDetailsVO.ListDTO, while its accessors use the short
     * name ListDTO; both refer to the same nested class. The list reference is stored as given, so
     * later changes the caller makes to that list are visible here.
     */
    private List<DrugDetailsVO.ListDTO> list;
    /**
     * price is a String, not a number. Any arithmetic needs an explicit parse, which fails on null
     * or non-numeric text.
     */
    private String price;
    private String proArea;

    public String getTymc() {
        return tymc;
    }

    /**
     * Setters store the argument unchanged, including null or empty text. No trimming or
     * validation happens anywhere in this class, so blank values must be handled by whoever reads
     * them.
     */
    public void setTymc(String tymc) {
        this.tymc = tymc;
    }

    public String getSpmc() {
        return spmc;
    }

    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }

    public String getHypy() {
        return hypy;
    }

    public void setHypy(String hypy) {
        this.hypy = hypy;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getZycf() {
        return zycf;
    }

    public void setZycf(String zycf) {
        this.zycf = zycf;
    }

    public String getSyz() {
        return syz;
    }

    public void setSyz(String syz) {
        this.syz = syz;
    }

    public String getGg() {
        return gg;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public String getBlfy() {
        return blfy;
    }

    public void setBlfy(String blfy) {
        this.blfy = blfy;
    }

    public String getYfyl() {
        return yfyl;
    }

    public void setYfyl(String yfyl) {
        this.yfyl = yfyl;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public String getZysx() {
        return zysx;
    }

    public void setZysx(String zysx) {
        this.zysx = zysx;
    }

    public String getYfjbrqfnyy() {
        return yfjbrqfnyy;
    }

    public void setYfjbrqfnyy(String yfjbrqfnyy) {
        this.yfjbrqfnyy = yfjbrqfnyy;
    }

    public String getEtyy() {
        return etyy;
    }

    public void setEtyy(String etyy) {
        this.etyy = etyy;
    }

    public String getLryy() {
        return lryy;
    }

    public void setLryy(String lryy) {
        this.lryy = lryy;
    }

    public String getYwxhzy() {
        return ywxhzy;
    }

    public void setYwxhzy(String ywxhzy) {
        this.ywxhzy = ywxhzy;
    }

    public String getYldl() {
        return yldl;
    }

    public void setYldl(String yldl) {
        this.yldl = yldl;
    }

    public String getYddlx() {
        return yddlx;
    }

    public void setYddlx(String yddlx) {
        this.yddlx = yddlx;
    }

    public String getZc() {
        return zc;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public String getZxbz() {
        return zxbz;
    }

    public void setZxbz(String zxbz) {
        this.zxbz = zxbz;
    }

    public String getPzwh() {
        return pzwh;
    }

    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    public String getManu() {
        return manu;
    }

    public void setManu(String manu) {
        this.manu = manu;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public Integer getImgSource() {
        return imgSource;
    }

    public void setImgSource(Integer imgSource) {
        this.imgSource = imgSource;
    }

    /**
     * drugName and drugId are separate Strings with no link between them; setting one leaves the
     * other as it was.
     */
    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugId() {
        return drugId;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getProArea() {
        return proArea;
    }

    public void setProArea(String proArea) {
        this.proArea = proArea;
    }

    public String getYwgl() {
        return ywgl;
    }

    public void setYwgl(String ywgl) {
        this.ywgl = ywgl;
    }

    public String getYwm() {
        return ywm;
    }

    public void setYwm(String ywm) {
        this.ywm = ywm;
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

    public String getZzjb() {
        return zzjb;
    }

    public void setZzjb(String zzjb) {
        this.zzjb = zzjb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the MapDTO instance held here, not a copy, so calling setters on it changes this
     * object's data too.
     */
    public MapDTO getMap() {
        return map;
    }

    public void setMap(MapDTO map) {
        this.map = map;
    }

    /**
     * Returns the stored list reference itself, which may be null. Callers get no copy, and
     * iterating without a null check can throw.
     */
    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * MapDTO groups seventeen String fields whose identifiers are written in Chinese characters;
     * Java accepts these as identifiers. Code that looks fields up by name through reflection sees
     * exactly these spellings, so renaming one changes that name. Each field has a getter and
     * setter named get or set followed by the same word, with no checks.
     */
    public static class MapDTO {

        private String 五官用药;
        private String 代谢疾病;
        private String 保健食品;
        private String 女性生殖及妊娠疾病;
        private String 妇科用药;
        private String 心血管系统疾病;
        private String 感冒发热;
        private String 感染性疾病;
        private String 泌尿系统疾病;
        private String 皮肤用药;
        private String 神经系统疾病;
        private String 老人用药;
        private String 肠胃用药;
        private String 肿瘤疾病;
        private String 血液和淋巴系统疾病;
        private String 风湿免疫系统疾病;
        private String 骨科疾病;

        /**
         * The accessor pairs here follow their own order rather than the field order, and each
         * pair only reads or writes its own field.
         */
        public String get肠胃用药() {
            return 肠胃用药;
        }

        public void set肠胃用药(String 肠胃用药) {
            this.肠胃用药 = 肠胃用药;
        }

        public String get神经系统疾病() {
            return 神经系统疾病;
        }

        public void set神经系统疾病(String 神经系统疾病) {
            this.神经系统疾病 = 神经系统疾病;
        }

        public String get保健食品() {
            return 保健食品;
        }

        public void set保健食品(String 保健食品) {
            this.保健食品 = 保健食品;
        }

        public String get心血管系统疾病() {
            return 心血管系统疾病;
        }

        public void set心血管系统疾病(String 心血管系统疾病) {
            this.心血管系统疾病 = 心血管系统疾病;
        }

        public String get老人用药() {
            return 老人用药;
        }

        public void set老人用药(String 老人用药) {
            this.老人用药 = 老人用药;
        }

        public String get风湿免疫系统疾病() {
            return 风湿免疫系统疾病;
        }

        public void set风湿免疫系统疾病(String 风湿免疫系统疾病) {
            this.风湿免疫系统疾病 = 风湿免疫系统疾病;
        }

        public String get感冒发热() {
            return 感冒发热;
        }

        public void set感冒发热(String 感冒发热) {
            this.感冒发热 = 感冒发热;
        }

        public String get五官用药() {
            return 五官用药;
        }

        public void set五官用药(String 五官用药) {
            this.五官用药 = 五官用药;
        }

        public String get骨科疾病() {
            return 骨科疾病;
        }

        public void set骨科疾病(String 骨科疾病) {
            this.骨科疾病 = 骨科疾病;
        }

        public String get皮肤用药() {
            return 皮肤用药;
        }

        public void set皮肤用药(String 皮肤用药) {
            this.皮肤用药 = 皮肤用药;
        }

        public String get泌尿系统疾病() {
            return 泌尿系统疾病;
        }

        public void set泌尿系统疾病(String 泌尿系统疾病) {
            this.泌尿系统疾病 = 泌尿系统疾病;
        }

        public String get妇科用药() {
            return 妇科用药;
        }

        public void set妇科用药(String 妇科用药) {
            this.妇科用药 = 妇科用药;
        }

        public String get女性生殖及妊娠疾病() {
            return 女性生殖及妊娠疾病;
        }

        public void set女性生殖及妊娠疾病(String 女性生殖及妊娠疾病) {
            this.女性生殖及妊娠疾病 = 女性生殖及妊娠疾病;
        }

        public String get感染性疾病() {
            return 感染性疾病;
        }

        public void set感染性疾病(String 感染性疾病) {
            this.感染性疾病 = 感染性疾病;
        }

        public String get肿瘤疾病() {
            return 肿瘤疾病;
        }

        public void set肿瘤疾病(String 肿瘤疾病) {
            this.肿瘤疾病 = 肿瘤疾病;
        }

        public String get代谢疾病() {
            return 代谢疾病;
        }

        public void set代谢疾病(String 代谢疾病) {
            this.代谢疾病 = 代谢疾病;
        }

        public String get血液和淋巴系统疾病() {
            return 血液和淋巴系统疾病;
        }

        public void set血液和淋巴系统疾病(String 血液和淋巴系统疾病) {
            this.血液和淋巴系统疾病 = 血液和淋巴系统疾病;
        }
    }

    /**
     * ListDTO pairs two String ids, bigClassifyId and classifyId. Nothing here checks that either
     * is set, or that they match the category strings held in MapDTO.
     */
    public static class ListDTO {

        private String bigClassifyId;
        private String classifyId;

        public String getBigClassifyId() {
            return bigClassifyId;
        }

        public void setBigClassifyId(String bigClassifyId) {
            this.bigClassifyId = bigClassifyId;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }
    }
}
