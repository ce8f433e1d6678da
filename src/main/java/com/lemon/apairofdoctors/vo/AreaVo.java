/*
 * Tree node for areas. list and city both hold child AreaVo nodes, and choice starts false.
 */
package com.lemon.apairofdoctors.vo;

import java.util.List;

public class AreaVo {
    public int id;
    public String pid;
    public String name;
    public String level;
    public List<AreaVo> list;
    public List<AreaVo> city;
    public boolean choice = false;

    /**
     * Prints only the name, so two nodes that share a name print alike.
     */
    @Override
    public String toString() {
        return "AreaVo{" +
                "name='" + name + '\'' +
                '}';
    }
}
