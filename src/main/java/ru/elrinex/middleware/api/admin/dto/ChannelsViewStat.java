/*
 * Holds a channel name and its view count as a plain bean. The empty constructor and setters let
 * tools fill it field by field, while the two-argument constructor builds a complete one at once.
 */
package ru.elrinex.middleware.api.admin.dto;

/**
 * How many times a channel was watched; a bar of the home page's chart.
 */
public class ChannelsViewStat {

    private String channelName;

    private long viewCount;

    public ChannelsViewStat() {
    }

    public ChannelsViewStat(String channelName, long viewCount) {
        this.channelName = channelName;
        this.viewCount = viewCount;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }
}
