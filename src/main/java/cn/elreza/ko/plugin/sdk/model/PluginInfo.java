/*
 * A plain data holder with an index, an image URL and a title.
 */
package cn.elreza.ko.plugin.sdk.model;

public class PluginInfo {
    public int         index;
    public String      imageUrl;
    public String  title;
}
