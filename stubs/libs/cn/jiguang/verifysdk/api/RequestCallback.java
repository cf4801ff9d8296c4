// Stand-in for Jiguang JVerification (cn.jiguang.verifysdk, not served by Maven Central): the
// answer to an SDK call such as init.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T content);
}
