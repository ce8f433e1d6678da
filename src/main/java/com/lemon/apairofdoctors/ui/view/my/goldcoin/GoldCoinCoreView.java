/*
 * Declares the success and failure callback pairs for the gold coin hub. They cover sign-in lists
 * and claims, commodities, gold records, unclaimed rewards, the wallet balance, step rewards and
 * the task list. Responses come in several forms: single-object and list wrappers, a string
 * wrapper, and a bare String. Every failure callback takes an int code and a message.
 */
package com.lemon.apairofdoctors.ui.view.my.goldcoin;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.GoldCoinExchangeVO;
import com.lemon.apairofdoctors.vo.GoldRecordGetVO;
import com.lemon.apairofdoctors.vo.GoldRecordUnclaimedVO;
import com.lemon.apairofdoctors.vo.GoldSignInVO;
import com.lemon.apairofdoctors.vo.GoldStepListVO;
import com.lemon.apairofdoctors.vo.SignInAllListVO;
import com.lemon.apairofdoctors.vo.WalletGoldVO;

/**
 * 功能：关于金币页面回调
 */
public interface GoldCoinCoreView extends VIew {
    void getSignInAllListSucc(BaseHttpListResponse<SignInAllListVO> response);

    void getSignInAllListErr(int code, String message);

    void getSignInGetSucc(BaseHttpResponse response);

    void getSignInGetErr(int code, String message);

    void getGoldCommidityListSucc(BaseHttpListResponse<GoldCoinExchangeVO> response);

    void getGoldCommidityListErr(int code, String message);

    void getGoldRecordGetSucc(BaseHttpResponse<GoldRecordGetVO> response);

    void getGoldRecordGetErr(int code, String message);

    void getGoldRecordUnclaimedSucc(BaseHttpListResponse<GoldRecordUnclaimedVO> response);

    void getGoldRecordUnclaimedErr(int code, String message);

    /**
     * Java names are case-sensitive, so this method and postWalletGoldSucc are separate methods
     * with the same signature, and an implementer must supply both.
     */
    void postwalletgoldSucc(BaseHttpResponse<WalletGoldVO> response);

    void postwalletgoldErr(int code, String message);

    void postGoldStepListSucc(BaseHttpListResponse<GoldStepListVO> response);

    void postGoldStepListErr(int code, String message);

    /**
     * The step-reward claim delivers a BaseHttpStringResponse rather than a typed object.
     */
    void postGoldStepGetGoldSucc(BaseHttpStringResponse response);

    void postGoldStepGetGoldErr(int code, String message);

    /**
     * The task list arrives as a raw String, with the same signature TaskCoreView declares, so one
     * class can satisfy both interfaces with a single method.
     */
    void getGoldTaskListSucc(String result);

    void getGoldTaskListErr(int code, String message);


    void postSignInListSucc(BaseHttpResponse<GoldSignInVO> response);

    void postSignInListErr(int code, String message);


    void postWalletGoldSucc(BaseHttpResponse<WalletGoldVO> response);

    void postWalletGoldErr(int code, String message);

}
