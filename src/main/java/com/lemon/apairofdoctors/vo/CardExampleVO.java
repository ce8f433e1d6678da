/*
 * Builds the example panel content for a card upload. The static factory picks a title,
 * description text, one or two image titles and mipmap resource ids from the card type and the api
 * version. apiVersion 0 selects layouts with two images for card types 1 and 2. Any other value
 * selects single-image layouts and turns on the blue title background.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.R;

public class CardExampleVO {

    /**
     * Set true for every non-zero apiVersion and false in each matched version 0 case. It stays
     * false when version 0 meets an unmatched card type.
     */
    public boolean img1TitleBgBlueColor;
    public String img1Title;
    public String img2Title;
    /**
     * These are Android resource ids. example_img2_res is set only for version 0 card types 1 and
     * 2; otherwise it keeps the int default 0.
     */
    public int example_img1_res;
    public int example_img2_res;

    public String title;
    public String desc;

    /**
     * A cardType outside 1 to 3 matches no case. Only the title is set then (plus the blue flag
     * for non-zero versions), and desc and the image titles stay null.
     */
    public static CardExampleVO newInstance(int cardType, int apiVersion) {
        CardExampleVO exampleVO = new CardExampleVO();
        // Only exactly 0 takes this branch; for example, apiVersion 1 and apiVersion -1 both go to
        // the else branch.
        if (apiVersion == 0) {
            exampleVO.title = "老版本注意事项";
            switch (cardType) {
                case 1:
                    exampleVO.desc = "1.包含资格证编码、头像信息\n" +
                            "2.包含毕业学校信息";
                    exampleVO.img1Title = "第1张";
                    exampleVO.img2Title = "第2张";
                    exampleVO.example_img1_res = R.mipmap.ic_card1_example_1;
                    exampleVO.example_img2_res = R.mipmap.ic_card1_example_2;
                    exampleVO.img1TitleBgBlueColor = false;

                    break;
                case 2:
                    exampleVO.desc = "1.包含执业证编码、头像信息\n" +
                            "2.包含执业证注册信息，主执业机构地点\n" +
                            "3.如发生多张变更，需要上传最新的变更记录";
                    exampleVO.img1Title = "第1张";
                    exampleVO.img2Title = "第2张";
                    exampleVO.example_img1_res = R.mipmap.ic_card2_example_1;
                    exampleVO.example_img2_res = R.mipmap.ic_card2_example_2;
                    exampleVO.img1TitleBgBlueColor = false;
                    break;
                // Type 3 sets only the first image, so img2Title stays null even in the version 0
                // layout.
                case 3:
                    exampleVO.desc = "1.包含头像信息、个人信息、专业信息";
                    exampleVO.img1Title = "1张即可";
                    exampleVO.example_img1_res = R.mipmap.ic_card3_example_1;
                    exampleVO.img1TitleBgBlueColor = false;

                    break;
            }
        } else {
            exampleVO.title = "新版本注意事项";
            // Set before the switch, so it applies even when cardType matches no case.
            exampleVO.img1TitleBgBlueColor = true;
            switch (cardType) {
                case 1:
                    exampleVO.desc = "1.包含资格证编码、头像信息、毕业学校信息";
                    exampleVO.img1Title = "1张即可";
                    exampleVO.example_img1_res = R.mipmap.ic_card1_example_3;
                    break;
                case 2:
                    exampleVO.desc = "1.包含执业证编码、头像信息\n" +
                            "2.包含执业证注册信息，主执业机构地点";
                    exampleVO.img1Title = "1张即可";
                    exampleVO.example_img1_res = R.mipmap.ic_card2_example_3;
                    break;
                case 3:
                    exampleVO.desc = "1.包含头像信息、个人信息、专业信息 ";
                    exampleVO.img1Title = "1张即可";
                    exampleVO.example_img1_res = R.mipmap.ic_card3_example_2;
                    break;
            }
        }
        return exampleVO;
    }

}
