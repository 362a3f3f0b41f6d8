/*
 * Pairs a long count with an AdConfig. Both fields are public and start as zero and null.
 */
package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

public class AdEntry {
    public long count;
    public AdConfig config;
}
