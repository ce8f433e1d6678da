/*
 * Drives a pager whose pages are vertical lists of areas, one page per level: provinces, cities,
 * then districts. The constructor builds one RecyclerView with its own AreaChoose2RvAdp per level
 * up front, and each pager position is tied to its level's view because the view type equals the
 * position. The field level is how many pages are shown: setProvincesData sets it to 1,
 * resetCityData to 2, resetAreaData to 3, and setChooseCity to 1–3. Each page's rows are the
 * sub-list of the item chosen on the page before it. A checked change in any inner list is passed
 * on to the outer listener with that list's level.
 */
package com.lemon.apairofdoctors.ui.dialog.areachoosedialog2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.ArrayList;
import java.util.List;

class AreaChooseVpAdp extends RecyclerView.Adapter<AreaChooseVpAdp.Vh> {
    /**
     * One list view per level, indexed by level and sized by the constructor argument; slots are
     * filled once and never replaced.
     */
    private RecyclerView[] rvArray;
    private List<AreaVo> areaData;
    /**
     * Number of pages getItemCount reports; it stays 0 until setProvincesData or setChooseCity
     * runs.
     */
    private int level;
    private int maxLevel;
    private List<String> titles;
    private OnItemCheckedChangedListener onItemCheckedChangedListener;
    /**
     * Inner adapters in creation order; findRvAdp scans them by their stored level rather than by
     * index.
     */
    private List<AreaChoose2RvAdp> rvAdps = new ArrayList<>();

    /**
     * All pages are built here so that findRvAdp, getTitles and setChooseCity work before the
     * pager has bound any page.
     */
    public AreaChooseVpAdp(int level, ViewGroup viewPager) {
        rvArray = new RecyclerView[level];
        initRvArray(viewPager);
        this.maxLevel = level;
        titles = new ArrayList<>();
    }

    private void initRvArray(ViewGroup viewPager) {
        for (int i = 0; i < rvArray.length; i++) {
            createRvItem(viewPager, i);
        }
    }

    /**
     * Creates a page only when its slot is empty, so onCreateViewHolder reuses the view built here
     * and each level keeps exactly one view and adapter.
     */
    private RecyclerView createRvItem(ViewGroup viewPager, int i) {
        if (rvArray[i] == null) {
            RecyclerView rv = new RecyclerView(viewPager.getContext());
            rv.setLayoutManager(new LinearLayoutManager(viewPager.getContext()));
            rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AreaChoose2RvAdp areaChooseDialogRvAdp = new AreaChoose2RvAdp();
            rvAdps.add(areaChooseDialogRvAdp);
            areaChooseDialogRvAdp.setLevel(i);
            areaChooseDialogRvAdp.setOnItemCheckedChangedListener(new OnItemCheckedChangedListener() {
                @Override
                public void onItemCheckedChanged(int level) {
                    refreshChecked(level);
                }
            });

            rv.setAdapter(areaChooseDialogRvAdp);
            rvArray[i] = rv;
        }
        return rvArray[i];
    }

    private void refreshChecked(int level) {
        if (onItemCheckedChangedListener != null) {
            onItemCheckedChangedListener.onItemCheckedChanged(level);
        }
    }


    /**
     * Fills the same list instance on every call, so a caller holding an earlier result sees it
     * change. With two pages shown, a province chosen and no city chosen, it returns the province
     * name followed by the placeholder text.
     */
    public List<String> getTitles() {
        titles.clear();
        for (int i = 0; i < level; i++) {
            AreaChoose2RvAdp areaChooseVp = findRvAdp(i);
            if (areaChooseVp != null && areaChooseVp.getChooseItem() != null) {
                titles.add(areaChooseVp.getChooseItem().name);
            } else {
                titles.add("请选择");
            }
        }
        return titles;
    }

    public void setOnItemCheckedChangedListener(OnItemCheckedChangedListener onItemCheckedChangedListener) {
        this.onItemCheckedChangedListener = onItemCheckedChangedListener;
    }


    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the position, so position i receives rvArray[i]; marking the holder
        // non-recyclable keeps that view from being rebound to another position.
        RecyclerView rv = createRvItem(parent, viewType);
        Vh vh = new Vh(rv);
        vh.setIsRecyclable(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        // Each bind reloads the page's rows from the choice on the previous page, so
        // notifyDataSetChanged refreshes every page below a changed choice.
        RecyclerView rv = (RecyclerView) holder.itemView;
        AreaChoose2RvAdp rvAdp = (AreaChoose2RvAdp) rv.getAdapter();
        rvAdp.setLevel(position);
        rvAdp.setNewInstance(getAreaData(position));
    }

    private AreaChoose2RvAdp findRvAdp(int level) {
        for (AreaChoose2RvAdp rvAdp : rvAdps) {
            if (rvAdp.getLevel() == level) {
                return rvAdp;
            }
        }
        return null;
    }

    /**
     * Level 0 gets the province list, level 1 the chosen province's children, and level 2 the
     * chosen city's children. Any other level, or a missing choice, yields null.
     */
    private List<AreaVo> getAreaData(int level) {
        if (level == 0) {//省
            return areaData;
        } else if (level == 1) {//市
            return getRvItemChoose(0);
        } else if (level == 2) {//县
            return getRvItemChoose(1);
        }
        return null;
    }


    private List<AreaVo> getRvItemChoose(int level) {
        AreaChoose2RvAdp areaChooseDialogRvAdp = findRvAdp(level);
        if (areaChooseDialogRvAdp == null) {
            return null;
        }
        if (areaChooseDialogRvAdp.getChooseItem() == null) {
            return null;
        }
        return areaChooseDialogRvAdp.getChooseItem().list;
    }

    @Override
    public int getItemCount() {
        return level;
    }


    /**
     * 重设市数据
     **/
    public void resetCityData() {
        // District is cleared together with city, so getTitles and getChooseId can't report a
        // district from the old city.
        clearRvItemChoose(1);
        clearRvItemChoose(2);
        level = 2;
        notifyDataSetChanged();
    }

    private void clearRvItemChoose(int level) {
        AreaChoose2RvAdp areaChooseDialogRvAdp = findRvAdp(level);
        if (areaChooseDialogRvAdp != null) {
            areaChooseDialogRvAdp.clearChoose();
        }
    }


    /**
     * Shows only the province page; the lists are then read directly from provinces by getAreaData
     * and setChooseCity.
     */
    public void setProvincesData(List<AreaVo> provinces) {
        this.areaData = provinces;
        level = 1;
        notifyDataSetChanged();
    }

    /**
     * 重设区县数据
     **/
    public void resetAreaData() {
        clearRvItemChoose(2);
        level = 3;
        notifyDataSetChanged();
    }

    /**
     * selectLevel is 1-based: 1 is province, 2 is city and 3 is district. Example: with two pages
     * shown, asking for 3 returns 0 because the district page isn't shown yet.
     */
    public int getChooseId(int selectLevel) {
        if (selectLevel > level) {//没有得选择
            return 0;
        }
        AreaVo chooseItem = findRvAdp(selectLevel - 1).getChooseItem();
        if (chooseItem == null) {
            return 0;
        }
        return chooseItem.id;
    }


    /**
     * @return 展示level
     */
    public int setChooseCity(int proId, int cityId, int districtId) {
        // With no province id nothing changes, and 0 is returned as the shown page count.
        if (proId == 0) {//没有传任何得id
            return 0;
        }
        // Clears all three choices first so that a level whose id isn't given, or isn't found,
        // ends up unchosen instead of keeping an older choice.
        setChooseCity(0, null);
        setChooseCity(1, null);
        setChooseCity(2, null);
        // The page count follows how many ids are non-zero, not whether they are found. Example:
        // (5, 0, 0) shows one page and returns 1, and (5, 8, 0) returns 2 even if city 8 is
        // missing from province 5.
        if (cityId == 0) {//上级市区id为空
            for (AreaVo provinceVo : areaData) {
                if (provinceVo.id == proId) {
                    setChooseCity(0, provinceVo);
                    break;
                }
            }
            level = 1;
            notifyDataSetChanged();
            return 1;
        } else if (districtId == 0) {
            for (AreaVo provinceVo : areaData) {
                if (provinceVo.id == proId) {
                    setChooseCity(0, provinceVo);
                    for (AreaVo cityVo : provinceVo.list) {
                        if (cityVo.id == cityId) {
                            setChooseCity(1, cityVo);
                            break;
                        }
                    }
                    break;
                }
            }
            level = 2;
            notifyDataSetChanged();
            return 2;
        } else {
            for (AreaVo provinceVo : areaData) {
                if (provinceVo.id == proId) {
                    setChooseCity(0, provinceVo);
                    for (AreaVo cityVo : provinceVo.list) {
                        if (cityVo.id == cityId) {
                            setChooseCity(1, cityVo);
                            for (AreaVo districtVo : cityVo.list) {
                                if (districtVo.id == districtId) {
                                    setChooseCity(2, districtVo);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            level = 3;
            notifyDataSetChanged();
            return 3;
        }
    }

    /**
     * Redraws the inner list after the choice is set so its checked row updates at once.
     */
    private void setChooseCity(int level, AreaVo provinceVo) {
        AreaChoose2RvAdp areaChooseDialogRvAdp = findRvAdp(level);
        if (areaChooseDialogRvAdp != null) {
            areaChooseDialogRvAdp.setChooseItem(provinceVo);
            areaChooseDialogRvAdp.notifyDataSetChanged();
        }
    }

    /**
     * Returning the position gives every page its own view type, which is what lets
     * onCreateViewHolder map it to a level.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class Vh extends RecyclerView.ViewHolder {

        public Vh(@NonNull View itemView) {
            super(itemView);
        }
    }
}
