/*
 * Stand-in for SmartRefreshLayout's RefreshLayout, which no registry here serves: the type that
 * LazyLoadFragment.onRefresh takes. No layout of this app holds a refresh layout.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods, unlike SmartRefreshLayout's full interface.
 */
public interface RefreshLayout {
}
