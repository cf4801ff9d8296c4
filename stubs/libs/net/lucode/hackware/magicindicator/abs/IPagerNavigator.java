// Stand-in for the MagicIndicator library (not served by Maven Central): what a MagicIndicator
// shows; it is told of the pager's scrolling and selection.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator has been added to its MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the navigator is being replaced in its MagicIndicator. */
    void onDetachFromMagicIndicator();
}
