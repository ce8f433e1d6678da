package com.lemon.apairofdoctors.views;

/**
 * Adapter type for the labels of a {@link com.lemon.apairofdoctors.views.flowlayout.FlowLayout}.
 * The search screens declare one but fill their FlowLayout directly, so it carries no members.
 */
public abstract class TagAdapter<T> {
}
