/*
 * Drives the account screens end to end under Robolectric, using the backend and screen helpers of
 * AccountTestBase. Each test opens a screen, taps and types as a user would, and follows every
 * started screen with openNext. It waits with AppTestSupport.waitUntil for the asynchronous
 * replies. Results are checked in three places: on screen, in the app's shared preferences, and by
 * asking the backend directly through ask, passwordLogin, memberInfo and weChatBinding. Each test
 * uses its own phone number, so members made by one test don't meet another's. The helpers at the
 * end reach into the Mine fragment, send real touches to popup list items and build a PNG for the
 * avatar upload.
 */
package com.seltador.buyi.jimi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.event.UpDatePhotoBeanMine;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.BindWxCheckActivity;
import com.seltador.buyi.jimi.ui.activity.CancellationAccountActivity;
import com.seltador.buyi.jimi.ui.activity.LoginActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.activity.MessageVerifyCodeActivity;
import com.seltador.buyi.jimi.ui.activity.ModifyUserIconActivity;
import com.seltador.buyi.jimi.ui.activity.ModifyUserInfoActivity;
import com.seltador.buyi.jimi.ui.activity.ModifyUserPhoneActivity;
import com.seltador.buyi.jimi.ui.activity.ModifyUserPhoneSuccessActivity;
import com.seltador.buyi.jimi.ui.activity.ModifyUserPwdActivity;
import com.seltador.buyi.jimi.ui.activity.RegisterActivity;
import com.seltador.buyi.jimi.ui.activity.UserPhoneInfoActivity;
import com.seltador.buyi.jimi.ui.fragment.MineFragment;
import com.seltador.buyi.jimi.widgets.PassWordLayout;
import com.seltador.buyi.jimi.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The member's account once there is one: register and set a password, reset or change it, change
 * the phone, the avatar and the profile, bind and unbind WeChat, cancel the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AccountTestBase {

    @Test
    public void registerThenSetThePassword() {
        // checkIv is tapped before the number is typed or a code is requested.
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        tap(register, R.id.checkIv);
        type(register, R.id.mUserAccountEt, "13655500005");
        tap(register, R.id.mYzmTv);
        // The code is not known in advance; it is read from the backend's record for this phone
        // and the US_APP_REG purpose once it exists.
        AppTestSupport.waitUntil(() -> backend.lastSmsCode("13655500005", "US_APP_REG") != null);
        type(register, R.id.mYzmEt, backend.lastSmsCode("13655500005", "US_APP_REG"));
        tap(register, R.id.mRegisterBt);
        // The register screen finishing is the sign the registration succeeded; the toast is read
        // only after that.
        AppTestSupport.waitUntil(register::isFinishing);
        assertEquals("注册成功", lastToast());

        // Registering leads straight to the password screen, titled 设置密码, with the phone already
        // filled in.
        ModifyUserPwdActivity pwd = openNext(register, ModifyUserPwdActivity.class);
        assertEquals("设置密码", text(pwd, R.id.mTitleTv));
        assertEquals("13655500005", text(pwd, R.id.mPhoneEt));
        setPassword(pwd, "13655500005", "abc12345");

        // A 200 in the body's code from a password login proves the backend stored the new
        // password.
        assertEquals(200, passwordLogin("13655500005", "abc12345"));
        // The app's login flag is still false, so registering and setting a password alone leave
        // the app logged out.
        assertFalse(BaseApplication.mSp.getBoolean("login", false));
    }

    @Test
    public void changeThePasswordFromMine() {
        MainActivity main = mainLoggedInAs("13655500006");
        // The same password screen as after registering, reached from Mine and titled 修改密码
        // instead.
        tap(mineView(main, R.id.pwdLayout));
        ModifyUserPwdActivity pwd = openNext(main, ModifyUserPwdActivity.class);
        assertEquals("修改密码", text(pwd, R.id.mTitleTv));
        assertEquals("13655500006", text(pwd, R.id.mPhoneEt));

        setPassword(pwd, "13655500006", "Secret2024");
        assertEquals(200, passwordLogin("13655500006", "Secret2024"));
    }

    @Test
    public void forgottenPasswordChecksTheRuleAndTheCode() {
        String phone = "13655500012";
        AppTestSupport.loginAs(phone);
        // loginAs runs first, then the preferences are cleared, so the login screen opens with no
        // stored session for this phone.
        BaseApplication.mSp.edit().clear().apply();
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.mUserAccountEt, phone);
        tap(login, R.id.mPwdTv);
        ModifyUserPwdActivity pwd = openNext(login, ModifyUserPwdActivity.class);
        assertEquals("忘记密码", text(pwd, R.id.mTitleTv));
        assertEquals(phone, text(pwd, R.id.mPhoneEt));

        // "abc" has three characters, fewer than six, so the rule rejects it.
        type(pwd, R.id.mNewPwdEt, "abc");
        tap(pwd, R.id.mSaveBt);
        assertEquals("密码需由6-16位数字、字母组成", lastToast());
        // "abc_12345" has a valid length, but the underscore is neither a digit nor a letter. Both
        // tries get the same toast before any code is asked for.
        type(pwd, R.id.mNewPwdEt, "abc_12345");
        tap(pwd, R.id.mSaveBt);
        assertEquals("密码需由6-16位数字、字母组成", lastToast());

        type(pwd, R.id.mNewPwdEt, "abc12345");
        tap(pwd, R.id.mYzmTv);
        AppTestSupport.waitUntil(() -> backend.lastSmsCode(phone, "RESET_PWD") != null);
        String code = backend.lastSmsCode(phone, "RESET_PWD");
        // Five characters, one short of six, so the length check stops the save before a request
        // is made.
        type(pwd, R.id.mYzmEt, code.substring(0, 5));
        tap(pwd, R.id.mSaveBt);
        assertEquals("验证码不能少于6位", lastToast());
        // A six-digit code that surely differs from the one sent: 000000, unless the sent code is
        // 000000, in which case 111111.
        type(pwd, R.id.mYzmEt, code.equals("000000") ? "111111" : "000000");
        tap(pwd, R.id.mSaveBt);
        // A wrong code is rejected by the server, not by the screen, so the toast arrives
        // asynchronously and is waited for.
        waitForToast("验证码错误");
        assertFalse(pwd.isFinishing());
        // Login with the rejected new password gives 400, showing nothing was saved.
        assertEquals(400, passwordLogin(phone, "abc12345"));
    }

    @Test
    public void changeThePhone() {
        MainActivity main = mainLoggedInAs("13655500007");
        tap(mineView(main, R.id.mPhoneLayout));
        UserPhoneInfoActivity info = openNext(main, UserPhoneInfoActivity.class);
        // The info screen shows the full current number, unmasked.
        assertEquals("当前绑定手机号：13655500007", text(info, R.id.mPhoneTv));

        tap(info, R.id.mPhoneBt);
        ModifyUserPhoneActivity modify = openNext(info, ModifyUserPhoneActivity.class);
        type(modify, R.id.mUserPhoneEt, "13655500008");
        tap(modify, R.id.mYzmBt);
        // Asking for the code closes the modify screen, and the verify screen is started from it.
        AppTestSupport.waitUntil(modify::isFinishing);
        MessageVerifyCodeActivity verify = openNext(modify, MessageVerifyCodeActivity.class);
        // The target number is shown masked: first three digits, ****, last four.
        assertEquals("已发送短信验证码至+86 136****0008", text(verify, R.id.mPhoneInfoTv));

        // The code typed into the six boxes, as the soft keyboard does.
        PassWordLayout boxes = (PassWordLayout) view(verify, R.id.mCodeLayout);
        // The code goes through the InputConnection's commitText, as a soft keyboard sends it,
        // instead of setText on a view; 1 puts the cursor after the committed text.
        boxes.onCreateInputConnection(new EditorInfo()).commitText(backend.lastSmsCode("13655500008", "CHANGE_NO"), 1);
        AppTestSupport.waitUntil(verify::isFinishing);

        ModifyUserPhoneSuccessActivity success = openNext(verify, ModifyUserPhoneSuccessActivity.class);
        assertEquals("+86 136****0008", text(success, R.id.mPhoneTv));
        // The new number is now both in the app's preferences and on the backend's member record.
        assertEquals("13655500008", BaseApplication.mSp.getString("member_phone_key", ""));
        assertEquals("13655500008", memberInfo(BaseApplication.mSp.getString("TOKEN_KEY", "")).get("mobileNo").getAsString());
        tap(success, R.id.mCompleteBt);
        assertTrue(success.isFinishing());
        returnTo(main);
        // Mine shows the new number, masked, only after the main screen resumes and reloads.
        AppTestSupport.waitUntil(() -> "136****0008".equals(mineText(main, R.id.mPhoneTv)));
    }

    @Test
    public void changeTheAvatarAndTheProfile() throws IOException {
        MainActivity main = mainLoggedInAs("13655500009");
        String token = BaseApplication.mSp.getString("TOKEN_KEY", "");
        tap(mineView(main, R.id.mUpdateUserInfoIv));
        ModifyUserInfoActivity profile = openNext(main, ModifyUserInfoActivity.class);
        AppTestSupport.waitUntil(() -> text(profile, R.id.mPhoneTv).equals("136****0009"));

        // Avatar: a picture picked from the album.
        tap(profile, R.id.mUserIconLayout);
        ModifyUserIconActivity icon = openNext(profile, ModifyUserIconActivity.class);
        tap(icon, R.id.mAlbumBt);
        // The album button starts an ACTION_PICK for a result; the test plays the picker by
        // answering that request.
        ShadowActivity.IntentForResult pick = shadowOf(icon).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Any content Uri works; the shadow ContentResolver serves the PNG bytes for it.
        Uri picture = Uri.parse("content://media/external/images/media/42");
        byte[] png = png(400, 300);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png));
        // The picked Uri arrives as the picker's data with RESULT_OK, which starts the upload.
        shadowOf(icon).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        AppTestSupport.waitUntil(icon::isFinishing);
        returnTo(profile);
        // The backend keeps the uploaded JPEG as a file; Mine loads it from the file endpoint.
        String avatar = memberInfo(token).get("avatar").getAsString();
        // The backend names the stored file avatar-m, digits, a dash, digits and .jpg, so the name
        // is checked by pattern, not by value.
        assertTrue(avatar, avatar.matches("avatar-m\\d+-\\d+\\.jpg"));
        assertEquals(backend.baseUrl() + "api/file/getFile/" + avatar + "?&imgResize=true&width=200",
                BaseApplication.mSp.getString("upLoadIconFIleUrl", ""));
        // Mine has taken the new avatar.
        assertNull(EventBus.getDefault().getStickyEvent(UpDatePhotoBeanMine.class));

        // Name, sex, birthday and area, each saved as it is chosen.
        EditText name = (EditText) view(profile, R.id.mUserNameTv);
        // The version is read before the edit, so the count below can prove exactly one save.
        long version = memberInfo(token).get("version").getAsLong();
        name.requestFocus();
        name.setText("小明");
        // Focus, text and IME_ACTION_DONE, in that order, as the keyboard would deliver them.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppTestSupport.waitUntil(() -> "小明".equals(asText(memberInfo(token), "memberName")));
        // typed into the field and done: saved once
        AppTestSupport.waitForAnswers();
        assertEquals(version + 1, memberInfo(token).get("version").getAsLong());

        tap(profile, R.id.mSexLayout);
        // The sex menu is a popup, found as the first ListView under the screen's decor view.
        ListView menu = findList(profile.getWindow().getDecorView());
        AppTestSupport.waitUntil(() -> menu.getChildCount() == 2);
        // The second item, index 1, is FEMALE on the backend and shows as 女 on screen.
        touch(menu, menu.getChildAt(1));
        AppTestSupport.waitUntil(() -> "FEMALE".equals(asText(memberInfo(token), "sex")));
        assertEquals("女", text(profile, R.id.mUserSexTv));

        tap(profile, R.id.mBirthdayLayout);
        // The date dialog is confirmed without change, so the saved birthday is today's date in
        // yyyy-MM-dd form.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        AppTestSupport.waitUntil(() -> today.equals(asText(memberInfo(token), "birthday")));
        assertEquals(today, text(profile, R.id.mUserDateTv));

        tap(profile, R.id.mAreaLayout);
        Dialog cities = ShadowDialog.getLatestDialog();
        tap(withText(cities.getWindow().getDecorView(), "南京市"));
        // Tapping 南京市 saves city code 320100, and the area row shows province and city.
        AppTestSupport.waitUntil(() -> "320100".equals(asText(memberInfo(token), "cityCode")));
        assertEquals("江苏 南京市", text(profile, R.id.mAreaTv));

        // Back on Mine, the new name shows, and Mine asks the backend for the new avatar.
        tap(profile, R.id.mBackIv);
        assertTrue(profile.isFinishing());
        returnTo(main);
        AppTestSupport.waitUntil(() -> "小明".equals(mineText(main, R.id.mNickTv)));
        assertEquals(backend.baseUrl() + "api/file/getFile/" + avatar + "?&imgResize=true&width=200",
                BaseApplication.mSp.getString("upLoadIconFIleUrl", ""));
        // Mine has fetched the avatar file from the backend's file endpoint, not only stored its
        // URL.
        AppTestSupport.waitUntil(() -> backend.servedFiles().contains(avatar));
    }

    @Test
    public void bindAndUnbindWeChat() {
        // WeChat is installed before the main screen opens, so the SDK sees it when the bind
        // button is tapped.
        installWeChat();
        MainActivity main = mainLoggedInAs("13655500010");
        String token = BaseApplication.mSp.getString("TOKEN_KEY", "");
        tap(mineView(main, R.id.WxLayout));
        BindWxCheckActivity check = openNext(main, BindWxCheckActivity.class);
        AppTestSupport.waitUntil(() -> text(check, R.id.mBindBt).equals("绑定微信"));

        tap(check, R.id.mBindBt);
        // The state of the app's request is passed back in the answer, as WeChat does with a
        // request's state.
        String state = sentAuthRequest().state;
        // WXEntryActivity is opened with the answer intent itself, as WeChat would start it.
        WXEntryActivity entry = open(WXEntryActivity.class, weChatAnswer("wx-code:wx-openid-bind-10", state));
        AppTestSupport.waitUntil(entry::isFinishing);
        assertEquals("微信用户", BaseApplication.mSp.getString("wx_nick_name", ""));
        BindWxCheckActivity bound = openNext(entry, BindWxCheckActivity.class);
        AppTestSupport.waitUntil(() -> text(bound, R.id.mBindBt).equals("解除绑定"));
        assertEquals("微信用户", text(bound, R.id.nickTv));
        // The backend's binding for this member holds the openid that came in the WeChat code.
        assertEquals("wx-openid-bind-10", weChatBinding(token).get("openid").getAsString());

        tap(bound, R.id.mBindBt);
        // mSettingTv is found through view(), which searches the screen's decor view, and tapping
        // it completes the unbind started by the tap before.
        tap(view(bound, R.id.mSettingTv));
        AppTestSupport.waitUntil(() -> text(bound, R.id.mBindBt).equals("绑定微信"));
        // The backend reports wechatBind false once the button shows 绑定微信 again.
        assertFalse(weChatBinding(token).get("wechatBind").getAsBoolean());
    }

    @Test
    public void cancelTheAccountLogsOut() {
        MainActivity main = mainLoggedInAs("13655500011");
        tap(mineView(main, R.id.mExitLayout));
        CancellationAccountActivity cancel = openNext(main, CancellationAccountActivity.class);
        tap(cancel, R.id.mExitBt);

        // The cancel screen finishes right after the tap, with no wait.
        assertTrue(cancel.isFinishing());
        assertFalse(BaseApplication.mSp.getBoolean("login", true));
        // With null as the default, getting "" shows the token and member id keys were set to
        // empty strings, not removed.
        assertEquals("", BaseApplication.mSp.getString("TOKEN_KEY", null));
        assertEquals("", BaseApplication.mSp.getString("MEMBER_ID_key", null));
        MineFragment mine = fragment(main, MineFragment.class);
        // After cancelling, the Mine fragment is hidden, and its logged-out views are set:
        // nickTagTv shown, mExitLayout gone.
        assertTrue(mine.isHidden());
        assertEquals(View.VISIBLE, mineView(main, R.id.nickTagTv).getVisibility());
        assertEquals(View.GONE, mineView(main, R.id.mExitLayout).getVisibility());

        // Back on the main screen, Mine's reload no longer brings the cancelled member back.
        returnTo(main);
        // Gives Mine's reload a second to run, so the checks below see its result, not the state
        // before it.
        AppTestSupport.settle(1000);
        assertEquals(View.GONE, mineView(main, R.id.PhoneLayout).getVisibility());
        assertEquals("登录", mineText(main, R.id.mNickTv));
    }

    // ---------------------------------------------------------------- helpers

    /** The main screen of a member just logged in, on the Mine tab once it has loaded. */
    private MainActivity mainLoggedInAs(String phone) {
        AppTestSupport.loginAs(phone);
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.mMineLayout);
        // The masked form Mine shows, e.g. 13655500006 gives "136" + "****" + "0006", that is
        // 136****0006.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        // Waiting for the masked phone means Mine has loaded this member before the test goes on.
        AppTestSupport.waitUntil(() -> masked.equals(mineText(main, R.id.mPhoneTv)));
        return main;
    }

    private static View mineView(MainActivity main, int id) {
        // Reads from the fragment's own view, so it works only once MineFragment has created it.
        return fragment(main, MineFragment.class).getView().findViewById(id);
    }

    private static String mineText(MainActivity main, int id) {
        return ((TextView) mineView(main, id)).getText().toString();
    }

    /** A code for RESET_PWD, the new password and the code, then save. */
    private void setPassword(ModifyUserPwdActivity pwd, String phone, String password) {
        // Both the set and change flows use the RESET_PWD code; it is asked for first and waited
        // for before being typed.
        tap(pwd, R.id.mYzmTv);
        AppTestSupport.waitUntil(() -> backend.lastSmsCode(phone, "RESET_PWD") != null);
        type(pwd, R.id.mNewPwdEt, password);
        type(pwd, R.id.mYzmEt, backend.lastSmsCode(phone, "RESET_PWD"));
        tap(pwd, R.id.mSaveBt);
        AppTestSupport.waitUntil(pwd::isFinishing);
        assertEquals("密码修改成功", lastToast());
    }

    private int passwordLogin(String phone, String password) {
        // Returns the code field of the JSON reply, not the HTTP status; the empty token still
        // sends an Authorization header of "Bearer ".
        return ask("POST", "api/memberClient/authorizeApp", "",
                "{\"username\":\"" + phone + "\",\"type\":\"password\",\"password\":\"" + password + "\"}")
                .get("code").getAsInt();
    }

    private JsonObject weChatBinding(String token) {
        return ask("GET", "api/member/wechat/checkIsBindWechat", token, null).getAsJsonObject("data");
    }

    private static String asText(JsonObject o, String key) {
        // Null both for a missing key and for a JSON null, so the waits that compare a literal
        // with equals never throw.
        return o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /**
     * Depth-first search that returns the first ListView found, or null when none is in the tree.
     */
    private static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on a child of a list (the menu takes only taps it saw go down). */
    private static void touch(ListView list, View item) {
        // The centre of the item, in the list's own coordinates, where both events are sent.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, so the list sees one tap and not a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A second of looper time for the click to be handled and the popup to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static byte[] png(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Red follows x mod 256, green y mod 256 and blue stays 128, so the picture is not
                // a single flat colour.
                image.setRGB(x, y, new Color(x % 256, y % 256, 128).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
