// Stand-in for Jiguang JVerification (cn.jiguang.verifysdk, not served by Maven Central): the
// look of the carrier login page. This stand-in shows no page (see JVerificationInterface), so
// the settings are only kept.
package cn.jiguang.verifysdk.api;

import java.util.List;

/**
 * The settings are only stored, and nothing in this stub reads them back, whereas the
 * JVerification SDK builds its carrier authorisation page from this config.
 */
public class JVerifyUIConfig {

    private int sloganTextColor;
    private boolean privacyState;
    private boolean statusBarDarkMode;
    private boolean statusBarTransparent;
    private boolean navTransparent;
    private String logoImgPath;
    private int logoWidth;
    private int logoHeight;
    private String navReturnImgPath;
    private int navReturnBtnWidth;
    private int navReturnBtnHeight;
    private String checkedImgPath;
    private String uncheckedImgPath;
    private int numberColor;
    private int numberSize;
    private int sloganTextSize;
    private int logBtnTextSize;
    private String authBGImgPath;
    private String logBtnImgPath;
    private int logBtnTextColor;
    private String logBtnText;
    private int numberFieldOffsetBottomY;
    private int sloganBottomOffsetY;
    private int logBtnBottomOffsetY;
    private int logBtnWidth;
    private int logBtnHeight;
    private int appPrivacyBaseColor;
    private int appPrivacyProtocolColor;
    private List<PrivacyBean> privacyNameAndUrlBeanList;
    private boolean privacyCheckboxHidden;
    private boolean privacyTextCenterGravity;
    private int privacyTextSize;
    private int privacyCheckboxSize;
    private int privacyOffsetX;
    private int privacyOffsetY;

    private JVerifyUIConfig() {
    }

    public static class Builder {

        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setSloganTextColor(int sloganTextColor) {
            config.sloganTextColor = sloganTextColor;
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            config.privacyState = privacyState;
            return this;
        }

        public Builder setStatusBarDarkMode(boolean statusBarDarkMode) {
            config.statusBarDarkMode = statusBarDarkMode;
            return this;
        }

        public Builder setStatusBarTransparent(boolean statusBarTransparent) {
            config.statusBarTransparent = statusBarTransparent;
            return this;
        }

        public Builder setNavTransparent(boolean navTransparent) {
            config.navTransparent = navTransparent;
            return this;
        }

        public Builder setLogoImgPath(String logoImgPath) {
            config.logoImgPath = logoImgPath;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            config.logoWidth = logoWidth;
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            config.logoHeight = logoHeight;
            return this;
        }

        public Builder setNavReturnImgPath(String navReturnImgPath) {
            config.navReturnImgPath = navReturnImgPath;
            return this;
        }

        public Builder setNavReturnBtnWidth(int navReturnBtnWidth) {
            config.navReturnBtnWidth = navReturnBtnWidth;
            return this;
        }

        public Builder setNavReturnBtnHeight(int navReturnBtnHeight) {
            config.navReturnBtnHeight = navReturnBtnHeight;
            return this;
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            config.checkedImgPath = checkedImgPath;
            return this;
        }

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            config.uncheckedImgPath = uncheckedImgPath;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            config.numberColor = numberColor;
            return this;
        }

        public Builder setNumberSize(int numberSize) {
            config.numberSize = numberSize;
            return this;
        }

        public Builder setSloganTextSize(int sloganTextSize) {
            config.sloganTextSize = sloganTextSize;
            return this;
        }

        public Builder setLogBtnTextSize(int logBtnTextSize) {
            config.logBtnTextSize = logBtnTextSize;
            return this;
        }

        public Builder setAuthBGImgPath(String authBGImgPath) {
            config.authBGImgPath = authBGImgPath;
            return this;
        }

        public Builder setLogBtnImgPath(String logBtnImgPath) {
            config.logBtnImgPath = logBtnImgPath;
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            config.logBtnTextColor = logBtnTextColor;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            config.logBtnText = logBtnText;
            return this;
        }

        public Builder setNumberFieldOffsetBottomY(int numberFieldOffsetBottomY) {
            config.numberFieldOffsetBottomY = numberFieldOffsetBottomY;
            return this;
        }

        public Builder setSloganBottomOffsetY(int sloganBottomOffsetY) {
            config.sloganBottomOffsetY = sloganBottomOffsetY;
            return this;
        }

        public Builder setLogBtnBottomOffsetY(int logBtnBottomOffsetY) {
            config.logBtnBottomOffsetY = logBtnBottomOffsetY;
            return this;
        }

        public Builder setLogBtnWidth(int logBtnWidth) {
            config.logBtnWidth = logBtnWidth;
            return this;
        }

        public Builder setLogBtnHeight(int logBtnHeight) {
            config.logBtnHeight = logBtnHeight;
            return this;
        }

        /** Colours of the privacy text and of the document names in it. */
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            config.appPrivacyBaseColor = baseColor;
            config.appPrivacyProtocolColor = protocolColor;
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> privacyNameAndUrlBeanList) {
            config.privacyNameAndUrlBeanList = privacyNameAndUrlBeanList;
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean privacyCheckboxHidden) {
            config.privacyCheckboxHidden = privacyCheckboxHidden;
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean privacyTextCenterGravity) {
            config.privacyTextCenterGravity = privacyTextCenterGravity;
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            config.privacyTextSize = privacyTextSize;
            return this;
        }

        public Builder setPrivacyCheckboxSize(int privacyCheckboxSize) {
            config.privacyCheckboxSize = privacyCheckboxSize;
            return this;
        }

        public Builder setPrivacyOffsetX(int privacyOffsetX) {
            config.privacyOffsetX = privacyOffsetX;
            return this;
        }

        public Builder setPrivacyOffsetY(int privacyOffsetY) {
            config.privacyOffsetY = privacyOffsetY;
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
