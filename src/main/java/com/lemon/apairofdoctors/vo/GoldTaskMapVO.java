/*
 * Groups task lists under three separate maps, each keyed by a string and holding lists of
 * GoldTaskListVO; a missing map stays null, so map1, map2 and map3 must each be null-checked.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.util.List;
import java.util.Map;

public class GoldTaskMapVO implements BaseResponseBean {
   public Map<String, List<GoldTaskListVO>> map1;
   public Map<String, List<GoldTaskListVO>> map2;
   public Map<String, List<GoldTaskListVO>> map3;
}
