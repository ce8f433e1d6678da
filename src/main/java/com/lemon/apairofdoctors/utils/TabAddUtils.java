/*
 * Appends one tab to a TabLayout for each item, taken either from a string array or from the names
 * of HealthySearchVO entries. Each tab view gets a long-click listener that consumes the event.
 * New tabs go after any tabs already present.
 */
package com.lemon.apairofdoctors.utils;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.vo.HealthySearchVO;

import java.util.List;

/**
 * 新增tab
 */
public class TabAddUtils {

    /**
     * 加载tab(String[])
     */
    public static void addTab(String[] list, TabLayout tab) {
        for (int i = 0; i < list.length; i++) {
            TabLayout.Tab tData=tab.newTab().setText(list[i]);

            // Returning true consumes the long press, so no other long-press handling on the tab
            // view runs.
            tData.view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            tab.addTab(tData);

        }
    }

    /**
     * 加载tab(List<HealthySearchVO>)
     */
    public static void addTab(List<HealthySearchVO> list, TabLayout tab) {
        for (int i = 0; i < list.size(); i++) {
            // The label is each entry's getName(); the long-click handling matches the array
            // version.
            TabLayout.Tab tData=tab.newTab().setText(list.get(i).getName());

            tData.view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            tab.addTab(tData);

        }
    }
}
