/*
 * Assembles the home feed as a multi-type list in which each entry position is a fixed section.
 * The constructor creates the section providers, wires each provider's click interface to forward
 * to this adapter's own ItemOnClickInterface, and registers them with addItemProvider. getItemType
 * then maps each position to a view type, and the library binds that row with the provider whose
 * getItemViewType matches. When a section's data is absent, the row falls back to type 9, which
 * HomeAdapterNullProvider binds. Callers attach one listener through setItemOnClickInterface to
 * receive the forwarded clicks.
 */
package com.lemon.apairofdoctors.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.lemon.apairofdoctors.vo.HomeVO;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomeFragmentAdapter extends BaseProviderMultiAdapter<HomeVO> {

    /**
     * Read at click time inside the forwarding callbacks rather than at construction, so it may be
     * set after the adapter is built, as long as it is set before any click.
     */
    private ItemOnClickInterface itemOnClickInterface;

    public HomeFragmentAdapter(@Nullable List<HomeVO> data) {
        super(data);

        HomeAdapterImageProvider homeAdapterImageProvider = new HomeAdapterImageProvider();
        homeAdapterImageProvider.setItemOnClickInterface(new HomeAdapterImageProvider.ItemOnClickInterface() {
            @Override
            public void onItemClick(int position) {
                itemOnClickInterface.onItemClick(position);
            }

            @Override
            public void onBannerClick(int position) {
                itemOnClickInterface.onBannerClick(position);
            }
        });
        HomeAdapterNoteSelectedProvider homeAdapterNoteSelectedProvider = new HomeAdapterNoteSelectedProvider();
        homeAdapterNoteSelectedProvider.setItemOnClickInterface(new HomeAdapterNoteSelectedProvider.ItemOnClickInterface() {
            @Override
            public void onItemClick(int category) {
                itemOnClickInterface.onItemClick(category);
            }

            @Override
            public void onItemNoteClick(String id, int type, String thumbUrl, String videoPath, Integer videoWidth, Integer videoHeight,Integer videoAngle) {

                itemOnClickInterface.onNoteItemClick(id,type,thumbUrl,videoPath,videoWidth,videoHeight,videoAngle);
            }
        });
        HomeAdapterQuestionsAndAnswers homeAdapterQuestionsAndAnswers = new HomeAdapterQuestionsAndAnswers();
        homeAdapterQuestionsAndAnswers.setItemOnClickInterface(new HomeAdapterQuestionsAndAnswers.ItemOnClickInterface() {
            @Override
            public void onItemQuestionsClick(String id, String answerId) {
                itemOnClickInterface.onQuestionItemClick(id, answerId);
            }

            @Override
            public void onItemClick(int category) {
                itemOnClickInterface.onItemClick(category);
            }
        });

        homeAdapterNewsProvider homeAdapterNewsProvider = new homeAdapterNewsProvider();
        homeAdapterNewsProvider.setItemOnClickInterface(new homeAdapterNewsProvider.ItemOnClickInterface() {
            @Override
            public void onItemNewsClick(String id) {
                itemOnClickInterface.onNewsItemClick(id);
            }

            @Override
            public void onItemClick(int category) {
                itemOnClickInterface.onItemClick(category);
            }
        });


        // Registered without a click interface, unlike the providers above.
        HomeNativeUnifiedAdProvider homeAdapterNativeUnifiedAdProvider = new HomeNativeUnifiedAdProvider();

        addItemProvider(homeAdapterImageProvider);
        addItemProvider(homeAdapterNativeUnifiedAdProvider);
        addItemProvider(homeAdapterNoteSelectedProvider);
        addItemProvider(homeAdapterNewsProvider);
        addItemProvider(homeAdapterQuestionsAndAnswers);
        // The placeholder provider handles view type 9, the fallback used in getItemType.
        addItemProvider(new HomeAdapterNullProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends HomeVO> data, int position) {
        // Sections sit at fixed positions 0 to 4; any other position throws, so the data list must
        // not hold more than five entries.
        switch (position) {
            case 0:
                // Position 0 is type 0 with no data check.
                return 0;
            case 1:
                // Example: if entry 1 has a HomeNoteSelectedVO whose records list is empty, size()
                // >= 1 fails and the row becomes type 9, the empty placeholder, instead of the
                // note carousel.
                if (data.get(position).getHomeNoteSelectedVO() != null && data.get(position).getHomeNoteSelectedVO().getRecords() != null && data.get(position).getHomeNoteSelectedVO().getRecords().size() >= 1) {
                    return 1;
                } else {
                    return 9;
                }
            case 2:
                // Returns 2 whenever entry 2 and its nativeUnifiedADData are non-null, including
                // when the ad list is empty.
                if (data != null && data.size() >= 0 && data.get(position) != null && data.get(position).nativeUnifiedADData != null && data.get(position).nativeUnifiedADData.size() >= 0) {
                    return 2;
                } else {
                    return 9;
                }
            case 3:
                // Type 3 needs at least one item in getJournalismConsultingVOList().
                if (data.get(position).getJournalismConsultingVOList() != null && data.get(position).getJournalismConsultingVOList() != null && data.get(position).getJournalismConsultingVOList().size() >= 1) {
                    return 3;
                } else {

                    return 9;
                }
            case 4:
                // Type 4 requires the same non-null, non-empty records that
                // HomeAdapterQuestionsAndAnswers.convert reads directly.
                if (data.get(position).getHomeQuestionSelectListVO() != null
                        && data.get(position).getHomeQuestionSelectListVO().getRecords() != null
                        && data.get(position).getHomeQuestionSelectListVO().getRecords().size() >= 1) {
                    return 4;
                } else {

                    return 9;
                }
            default:
                throw new IllegalStateException("Unexpected value: " + position);
        }
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Receives the clicks forwarded from the section providers; category values arrive unchanged,
     * such as 101 from the note section and 102 from the questions section.
     */
    public interface ItemOnClickInterface {
        /**
         * 条目点击跳转
         */
        void onItemClick(int category);

        /**
         * 点击问题列表item跳转
         *
         * @param id       问题id
         * @param answerId 解答列表id
         */
        void onQuestionItemClick(String id, String answerId);

        /**
         * 点击资讯列表item跳转
         */
        void onNewsItemClick(String id);

        /**
         * 点击我的关注下面更多跳转
         */
        void onFollowItemClick();

        /**
         * 点击banner跳转
         */
        void onBannerClick(int position);


        /**
         * 点击Note列表item跳转
         */
        void onNoteItemClick(String id, int type, String thumbUrl, String videoPath, Integer videoWidth, Integer videoHeight,Integer videoAngle);
    }


}
