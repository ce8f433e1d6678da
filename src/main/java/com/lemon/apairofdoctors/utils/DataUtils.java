/*
 * Static helpers that turn server status codes and counts into booleans and display text, and
 * reshape lists for the UI. Most status checks use TextUtils.equals, so a null status never equals
 * any code. parseCommentData flattens pages of comments and their replies into one row list while
 * remembering which comments it has already added. getRegion and addNormalNoteCategory change the
 * lists they receive in place.
 */
package com.lemon.apairofdoctors.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;
import com.lemon.apairofdoctors.vo.UserListVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * @description: 数据处理工具类
 */

public class DataUtils {

    //集合是否为空
    public static boolean isEmpty(Collection list) {
        // Null counts as empty, so callers can pass unset lists directly.
        return list == null || list.size() == 0;
    }

    //按逗号拆分图片地址
    public static List<String> parseImgUrlData(String imgUrl){
        // Arrays.asList returns a fixed-size list backed by the split array, so add or remove on
        // the result throws. "a,b," gives two entries because split drops trailing empty strings,
        // and a null imgUrl throws.
        List<String> urlList = Arrays.asList(imgUrl.split(","));
        return  urlList;
    }

    //关注状态
    public static boolean getFollowStatus(String fallowStatus) {
        // Any value other than "0", including null or an unknown code, reads as followed.
        return !TextUtils.equals(fallowStatus, "0");
    }

    //点赞状态
    public static boolean getLikeStatus(String status) {
        return !TextUtils.equals(status, "0");
    }

    //通过状态改变点赞状态
    public static int getChangeLikeStatus(String status) {
        // A liked status (anything but "0") maps to 2, and "0" maps to 1.
        return getLikeStatus(status) ? 2 : 1;
    }

    //是否已关注
    public static boolean isFollowed(String fallowStatus) {
        // Unlike getFollowStatus, only "1" and "2" count here, so null or any other code reads as
        // not followed.
        return TextUtils.equals(fallowStatus, "2") || TextUtils.equals(fallowStatus, "1");
    }

    //收藏状态
    public static boolean getCollectStatus(String status) {
        return !TextUtils.equals(status, "0");
    }

    public static boolean isCommentLikeType(String type) {
        return TextUtils.equals(type, "4");
    }

    public static boolean isReplyLikeType(String type) {
        return TextUtils.equals(type, "5");
    }

    public static boolean isNoteLikeType(String type) {
        return TextUtils.equals(type, "1");
    }

    //将评论及其回复展开为列表项，跳过已存在的评论
    public static List<CommentItemVO> parseCommentData(CommentVO commentVO, CommentVO searchVO, int pageNum, int position) {
        // Position 0 clears the collected records so a refresh starts empty; any other position
        // keeps what earlier pages added and appends to it.
        if (position == 0) {
            commentVO.records = new ArrayList<>();
        } else {
            if (commentVO.records == null) {
                commentVO.records = new ArrayList<>();
            }
        }

        List<CommentItemVO> shareRecords = new ArrayList<>();
        if (!isEmpty(searchVO.records)) {
            for (CommentVO.RecordsBean recordsBean : searchVO.records) {
                boolean isExist = false;
                String searchId = recordsBean.id;
                //判断评论是否已存在
                for (CommentVO.RecordsBean recordsBean1 : commentVO.records) {
                    String shareId = recordsBean1.id;
                    if (TextUtils.equals(searchId, shareId)) {
                        isExist = true;
                        break;
                    }
                }


                if (!isExist) {
                    commentVO.records.add(recordsBean);
                    // Rows are emitted as each comment followed by its replies, in order.
                    shareRecords.add(new CommentItemVO(recordsBean));
                    if (!isEmpty(recordsBean.replyList)) {
                        int index = 0;
                        int listSize = recordsBean.replyList.size();
                        for (CommentVO.ReplyListVO replyListVO : recordsBean.replyList) {
                            // Each reply gets its parent's id, and isEnd marks the last one.
                            // hasMore compares the reply's own count with the number delivered: a
                            // count of 8 with 3 delivered sets hasMore true on all three.
                            replyListVO.commentId = recordsBean.id;
                            // 最后一条回复
                            replyListVO.isEnd = index == listSize - 1;
                            // 判断是否有更多回复
                            replyListVO.hasMore = replyListVO.count > listSize;
                            ++index;
                            shareRecords.add(new CommentItemVO(replyListVO));
                        }
                    }
                }
            }
        }

        return shareRecords;
    }

    /**
     * Returns the same list it was given. An area with a null or empty city list gets itself as
     * its only city, so every area has at least one city afterwards.
     */
    public static List<AreaVo> getRegion(List<AreaVo> areaVos) {
        for (int i = 0; i < areaVos.size(); i++) {
            //没有下级城市时，将自身作为唯一的城市
            if (areaVos.get(i).city == null || areaVos.get(i).city.size() == 0) {
                if (areaVos.get(i).city == null) {
                    areaVos.get(i).city = new ArrayList<>();
                }
                areaVos.get(i).city.add(0, areaVos.get(i));
            }
        }
        return areaVos;
    }

    //没有推荐、关注分类时，在最前面加上这两个分类
    public static void addNormalNoteCategory(List<MyNoteCategoryVO.CategoryBean> categoryBeans) {
        boolean isContainRecommendCategory = false;
        for (MyNoteCategoryVO.CategoryBean categoryBean : categoryBeans) {
            if (TextUtils.equals("推荐", categoryBean.name) || TextUtils.equals(categoryBean.name, "关注")) {
                isContainRecommendCategory = true;
                break;
            }
        }

        // The check passes if either name is present, so a list holding only one of the two gets
        // neither added. Follow is inserted at index 0 first and then recommend, leaving recommend
        // (id -2) at 0 and follow (id -1) at 1.
        if (!isContainRecommendCategory) {
            MyNoteCategoryVO.CategoryBean recommendCategoryBean = new MyNoteCategoryVO.CategoryBean();
            recommendCategoryBean.name = "推荐";
            recommendCategoryBean.id = "-2";
            MyNoteCategoryVO.CategoryBean followCategoryBean = new MyNoteCategoryVO.CategoryBean();
            followCategoryBean.name = "关注";
            followCategoryBean.id = "-1";
            categoryBeans.add(0, followCategoryBean);
            categoryBeans.add(0, recommendCategoryBean);
        }
    }

    //数量格式化，一万以上以w为单位
    public static String parseCount(int count) {
        // Worked values: 9999 gives "9999"; 12345 gives 1.2345 formatted as "1.2w"; 1234567 uses
        // integer division to 123 and gives "123w".
        if (count < Constants.TEN_THOUSAND) {
            return "" + count;
        } else if (count < Constants.MILLION) {
            return String.format("%.1f", (float) count / Constants.TEN_THOUSAND) + "w";
        } else {
            return count / Constants.TEN_THOUSAND + "w";
        }
    }

    //数量为0时返回指定文字
    public static String parseCountWithZero(int count, String text) {
        return count == 0 ? text : parseCount(count);
    }

    //获取关注状态文字
    public static String getFollowStatusText(UserListVo.RecordsBean recordsBean) {
        //判断关注还是互相关注
        if (TextUtils.equals("1", recordsBean.fallowStatus)) {
            return "已关注";
        } else if (TextUtils.equals("2", recordsBean.fallowStatus)) {
            return "互相关注";
        } else {
            return "+关注";
        }
    }

    //粉丝关注状态文字
    public static String getFansStatusText(String fallowStatus) {
        // Switching on a String throws on null, so fallowStatus must be non-null. Unknown codes
        // give an empty string.
        switch (fallowStatus) {
            case "1":
                return "回关";
            case "2":
                return "互相关注";
            default:
                return "";
        }
    }

    //将性别与信息拼接，均为空时返回暂无信息
    public static String parsePatientInfo(String age, int sex) {
        // With age "30" and sex 1 the result is "男,30". With sex 0 and an empty or null age it is
        // the placeholder text.
        String sexStr = getSex(sex);
        age = TextUtils.isEmpty(age) ? "" : age;
        if (TextUtils.isEmpty(sexStr) && TextUtils.isEmpty(age)) {
            return "暂无信息";
        } else if (!TextUtils.isEmpty(sexStr) && TextUtils.isEmpty(age)) {
            return sexStr;
        } else if (TextUtils.isEmpty(sexStr) && !TextUtils.isEmpty(age)) {
            return age;
        } else {
            return sexStr + "," + age;
        }
    }

    public static String getComplainSubjectCode(int subjectType) {
        // Subject types 0 to 6 map to the same subjects as in getReportTitle, so keep the two
        // switches in step. Any other value returns null.
        switch (subjectType) {
            case 0:
                return "comment";
            case 1:
                return "doctor";
            case 2:
                return "live";
            case 3:
                return "question";
            case 4:
                return "answer";
            case 5:
                return "note";
            case 6:
                return "comment-reply";

        }

        return null;
    }

    public static String getReportTitle(int subjectType) {
        switch (subjectType) {
            case 0:
                return "评论";
            case 1:
                return "医生";
            case 2:
                return "直播";
            case 3:
                return "问题";
            case 4:
                return "答案";
            case 5:
                return "笔记";
            case 6:
                return "回复";

        }

        return null;
    }

    public static String getOrderStatus(int status) {
        String statusStr = "";
        // An unknown status gives an empty string, not null.
        switch (status) {
            case 0:
                statusStr = "待支付";
                break;
            case 1:
                statusStr = "待咨询";
                break;
            case 2:
                statusStr = "咨询中";
                break;
            case 3:
                statusStr = "已完成";
                break;
            case 4:
                statusStr = "已取消";
                break;
            case 5:
                statusStr = "已关闭";
                break;
        }

        return statusStr;
    }

    public static boolean isDoctor(int role) {
        if (role == 2) return true;
        return false;
    }

    public static boolean isHospitalr(int role) {
        if (role == 3) return true;
        return false;
    }

    public static boolean isPopularization(int role) {
        if (role == 4) return true;
        return false;
    }

    //性别文字，未知返回null
    public static String parseSex(Integer curSex) {
        // curSex is unboxed for the comparison, so null throws. Codes other than 1 and 2 give
        // null, whereas getSex gives an empty string for them.
        return curSex == 1 ? "男" : curSex == 2 ? "女" : null;
    }

    //性别文字，未知返回空串
    public static String getSex(int sex) {
        String sexStr = sex == 1 ? "男" : sex == 2 ? "女" : "";
        return sexStr;
    }

    public static boolean isEmpty(SparseArray<Fragment> fragmentSparseArray) {
        if (fragmentSparseArray == null) {
            return true;
        }

        return fragmentSparseArray.size() == 0;
    }

    public static float getImageRatio(int width, int height) {
        // A zero in either dimension returns 0 instead of dividing; for example, 1080 by 1920
        // gives 0.5625.
        if (width == 0 || height == 0) {
            return 0;
        }

        return (float) width / height;
    }

    public static String getAvatarCheckStatus(int avatarCheckStatus) {
        // Codes other than 1, 2 and 3 keep the not-uploaded text, and 2 and 3 both give an empty
        // string.
        String status = "未上传";
        switch (avatarCheckStatus) {
            case 1:
                status = "审核中";
                break;
            case 2:
                status = "";
                break;
            case 3:
                status = "";
                break;
        }

        return status;
    }
}
