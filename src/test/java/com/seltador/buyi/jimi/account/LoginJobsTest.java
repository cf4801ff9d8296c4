/*
 * Drives the app's login screens end to end under Robolectric, then checks what each login leaves
 * behind: the login flag, phone, token and member id in BaseApplication.mSp, the next activity,
 * and what the backend reports for the stored token. SMS codes are read back from the backend with
 * lastSmsCode and typed on the code dialog's keypad through KEYS, so the backend must have issued
 * a code for that phone and purpose first. The WeChat test gives WXEntryActivity an answer
 * carrying the state of the request the login screen sent. Helpers such as open, tap, type and
 * openNext are inherited from AccountTestBase.
 */
package com.seltador.buyi.jimi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.BindWxActivity;
import com.seltador.buyi.jimi.ui.activity.LoginActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.fragment.MineFragment;
import com.seltador.buyi.jimi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * Logging in: SMS code (from the write-off tab and Mine), the carrier's one-key login, and WeChat
 * with a phone bound on the way; the checks the login screen makes before it sends anything.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AccountTestBase {

    /**
     * Keypad button ids indexed by digit value, so a code character finds its button by
     * subtracting '0'; for example '7' - '0' = 7 picks R.id.rv7.
     */
    private static final int[] KEYS = {R.id.bt0, R.id.bt1, R.id.rv2, R.id.rv3, R.id.rv4, R.id.rv5,
            R.id.rv6, R.id.rv7, R.id.rv8, R.id.rv9};

    @Test
    public void smsCodeLoginFromTheWriteOffTab() {
        MainActivity main = open(MainActivity.class, new Intent());
        MineFragment mine = fragment(main, MineFragment.class);
        // Before any login the Mine score shows four asterisks; the same fragment instance is
        // checked again after login to see it reload.
        assertEquals("****", ((TextView) mine.getView().findViewById(R.id.mScoreTv)).getText().toString());

        // The write-off tab asks a logged-out member to log in; "去登录" opens the login screen.
        tap(main, R.id.mVerLayout);
        tap(withText(main, "去登录"));
        LoginActivity login = openNext(main, LoginActivity.class);

        // The agreement box must be ticked first; otherwise the login button only shows the
        // agreement toast, as loginChecksThePhoneAndTheCode checks.
        tap(login, R.id.checkIv);
        type(login, R.id.mUserAccountEt, "13655500001");
        tap(login, R.id.mLoginBt);
        // The keypad's bt0 button exists only once the code dialog is up, so its appearance marks
        // that a code was requested.
        AppTestSupport.waitUntil(() -> view(login, R.id.bt0) != null);
        // The dialog masks the middle four digits: 13655500001 keeps 136 and 0001 and reads
        // 136****0001.
        assertEquals("136****0001", text(login, R.id.phoneTv));

        // The code the backend sent, typed on the dialog's keypad; the sixth digit logs in.
        for (char digit : backend.lastSmsCode("13655500001", "US_APP_LOGIN").toCharArray()) {
            // Each character becomes a click on its button; for example '5' clicks R.id.rv5.
            view(login, KEYS[digit - '0']).performClick();
        }
        // The login screen finishing signals that the code was accepted and the session stored.
        AppTestSupport.waitUntil(login::isFinishing);

        // The stored token is used to ask the backend for this member, whose id must match the one
        // saved locally.
        String token = BaseApplication.mSp.getString("TOKEN_KEY", "");
        assertTrue(BaseApplication.mSp.getBoolean("login", false));
        assertEquals("13655500001", BaseApplication.mSp.getString("member_phone_key", ""));
        assertEquals(memberInfo(token).get("id").getAsString(), BaseApplication.mSp.getString("MEMBER_ID_key", ""));
        assertEquals(MainActivity.class.getName(), nextIntent(login).getComponent().getClassName());
        // Home and Mine reload as this member: the phone, and the savings rank home looks up.
        AppTestSupport.waitUntil(() -> text(main, R.id.mRankTv).contains("省钱排名No."));
        assertEquals("136****0001", ((TextView) mine.getView().findViewById(R.id.mPhoneTv)).getText().toString());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.mExitLayout).getVisibility());
    }

    @Test
    public void oneKeyCarrierLoginLogsInOnce() {
        // Mobile data on, and a carrier that vouches for the SIM's number: the one-key row shows.
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Registers the shadowed manager for the default data subscription so a lookup by that id
        // returns it; with data enabled below, the one-key row can appear.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        shadowOf(telephony).setDataEnabled(true);
        // The number the carrier side reports for the SIM; it is expected both in the stored phone
        // and in the backend's member record.
        JVerificationInterface.setCarrierPhone("13655500002");
        LoginActivity login = open(LoginActivity.class, new Intent());
        AppTestSupport.waitUntil(() -> view(login, R.id.oneKeyLogin).getVisibility() == View.VISIBLE);

        tap(login, R.id.oneKeyLogin);
        AppTestSupport.waitUntil(login::isFinishing);

        assertTrue(BaseApplication.mSp.getBoolean("login", false));
        assertEquals("13655500002", BaseApplication.mSp.getString("member_phone_key", ""));
        assertEquals("13655500002", memberInfo(BaseApplication.mSp.getString("TOKEN_KEY", "")).get("mobileNo").getAsString());
        // Only the main screen comes next: no second login screen is left under it.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity hands out started intents one at a time; the call above took
        // MainActivity, so null here means nothing else was started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatLoginBindsAPhone() {
        // WeChat has to look installed for the WeChat login to send its auth request.
        installWeChat();
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.checkIv);
        tap(login, R.id.mWxLoginLayout);
        // The request the login screen handed to WeChat; its state is echoed back in the answer
        // below.
        SendAuth.Req request = sentAuthRequest();
        assertEquals("snsapi_userinfo", request.scope);

        // WeChat answers with the code of an account no member has bound yet.
        WXEntryActivity entry = open(WXEntryActivity.class, weChatAnswer("wx-code:wx-openid-newfriend", request.state));
        // Only after WXEntryActivity finishes are the WeChat nickname and avatar URL in shared
        // preferences.
        AppTestSupport.waitUntil(entry::isFinishing);
        assertEquals("新朋友", BaseApplication.mSp.getString("wx_nick_name", ""));
        assertTrue(BaseApplication.mSp.getString("wx_head_img_url", "").startsWith("https://"));
        // An account no member has bound leads to the bind screen, which receives the openid in
        // the open_id_key extra.
        BindWxActivity bind = openNext(entry, BindWxActivity.class);
        assertEquals("wx-openid-newfriend", bind.getIntent().getStringExtra("open_id_key"));

        type(bind, R.id.mPhoneEt, "13655500003");
        tap(bind, R.id.mYzmTv);
        // The code is sent asynchronously, so the test waits until the backend holds a
        // US_BIND_WECHAT code for this phone before typing it.
        AppTestSupport.waitUntil(() -> backend.lastSmsCode("13655500003", "US_BIND_WECHAT") != null);
        type(bind, R.id.mYzmEt, backend.lastSmsCode("13655500003", "US_BIND_WECHAT"));
        tap(bind, R.id.mBindBt);
        AppTestSupport.waitUntil(bind::isFinishing);

        assertTrue(BaseApplication.mSp.getBoolean("login", false));
        assertEquals("13655500003", BaseApplication.mSp.getString("member_phone_key", ""));
        assertEquals(MainActivity.class.getName(), nextIntent(bind).getComponent().getClassName());
        // Binding also closes the login screen that started the WeChat flow.
        assertTrue(login.isFinishing());
        // Asked with the new token, the backend must report the account as bound to the same
        // openid.
        JsonObject bound = ask("GET", "api/member/wechat/checkIsBindWechat", BaseApplication.mSp.getString("TOKEN_KEY", ""), null)
                .getAsJsonObject("data");
        assertTrue(bound.get("wechatBind").getAsBoolean());
        assertEquals("wx-openid-newfriend", bound.get("openid").getAsString());
    }

    @Test
    public void loginChecksThePhoneAndTheCode() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.mLoginBt);
        // With the agreement unticked, the agreement toast comes before any phone check.
        assertEquals("请阅读并勾选《服务协议》和《隐私政策》", lastToast());

        tap(login, R.id.checkIv);
        tap(login, R.id.mLoginBt);
        // Then the phone is checked: empty first, then seven digits rejected as invalid.
        assertEquals("手机号不能为空", lastToast());
        type(login, R.id.mUserAccountEt, "1365550");
        tap(login, R.id.mLoginBt);
        assertEquals("手机号不合法", lastToast());
        // A rejected phone never opens the code dialog, so the keypad button is absent.
        assertNull(view(login, R.id.bt0));

        // A wrong code: the server's answer is shown and the member stays logged out.
        type(login, R.id.mUserAccountEt, "13655500004");
        tap(login, R.id.mLoginBt);
        AppTestSupport.waitUntil(() -> view(login, R.id.bt0) != null);
        String code = backend.lastSmsCode("13655500004", "US_APP_LOGIN");
        // Picks a six-digit code that differs from the real one: 111111 if the real code is
        // 000000, else 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        for (char digit : wrong.toCharArray()) {
            view(login, KEYS[digit - '0']).performClick();
        }
        waitForToast("验证码错误");
        // After the rejection toast the login flag stays false and the screen stays open.
        assertFalse(BaseApplication.mSp.getBoolean("login", false));
        assertFalse(login.isFinishing());
    }
}
