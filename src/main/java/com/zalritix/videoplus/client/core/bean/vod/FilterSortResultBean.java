package com.zalritix.videoplus.client.core.bean.vod;

/**
 * A sorted filter result, as FilterSortContract names it; nothing reads its members.
 */
public class FilterSortResultBean {
}
