// Stand-in for Jiguang JVerification (cn.jiguang.verifysdk, not served by Maven Central): the
// answer to loginAuth: code 6000 with the login token as content, else a failure code.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
