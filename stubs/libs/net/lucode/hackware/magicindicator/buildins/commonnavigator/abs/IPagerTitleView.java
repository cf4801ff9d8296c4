// Stand-in for the MagicIndicator library (not served by Maven Central): a title of a
// CommonNavigator; told when its page becomes (de)selected and how far the pager has scrolled
// into (enter) or out of (leave) its page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
