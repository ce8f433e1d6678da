package com.lemon.apairofdoctors.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Red-dot badges on views. A badge view has a badge id; a Notifier holds badge views and, given
 * numbers for badge ids, hands each view the number for its id (0 hides the badge).
 */
public class BadgeUtil {

    /**
     * A view that shows a badge (BadgeImageLayout, BadgeTextLayout).
     */
    public interface Badge {
        String getBadgeId();

        void setBadgeNumber(int number);
    }

    public static class BadgeNumber {
        public final int number;
        public final String id;

        public BadgeNumber(int number, String id) {
            this.number = number;
            this.id = id;
        }
    }

    public static class Notifier {
        private final List<Badge> badges = new ArrayList<>();

        public void register(Badge badge) {
            if (badge != null && !badges.contains(badge)) {
                badges.add(badge);
            }
        }

        public void notifyUpdate(List<BadgeNumber> numbers) {
            for (BadgeNumber number : numbers) {
                for (Badge badge : badges) {
                    if (TextUtils.equals(badge.getBadgeId(), number.id)) {
                        badge.setBadgeNumber(number.number);
                    }
                }
            }
        }
    }
}
