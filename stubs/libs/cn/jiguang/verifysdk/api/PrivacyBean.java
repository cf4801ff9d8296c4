// Stand-in for Jiguang JVerification (cn.jiguang.verifysdk, not served by Maven Central): one
// privacy document named on the carrier login page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {

    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
