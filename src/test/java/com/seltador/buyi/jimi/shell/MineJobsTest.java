/*
 * Robolectric tests for the Mine tab of MainActivity. They cover the tab logged out and logged in,
 * the screen each row opens, the smart write-off switch kept in step with the verification screen,
 * saving the invite code to the gallery, and logout. Each test opens the tab with openMine and
 * clicks rows through tap, which clears the click debounce before clicking and lets posted work
 * run afterwards. next takes the Intent each click started, from the activity first and then from
 * the application. Each call consumes one Intent, so a test reads one Intent per tap and in order.
 * The backend values that the tab shows are read again from the backend, so the assertions follow
 * its data rather than fixed numbers.
 */
package com.seltador.buyi.jimi.shell;

import static com.seltador.buyi.jimi.shell.LocationJobsTest.findText;
import static com.seltador.buyi.jimi.shell.MemberHomeJobsTest.mine;
import static com.seltador.buyi.jimi.support.AppTestSupport.backendGet;
import static com.seltador.buyi.jimi.support.AppTestSupport.settle;
import static com.seltador.buyi.jimi.support.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.AboutMineActivity;
import com.seltador.buyi.jimi.ui.activity.BindWxCheckActivity;
import com.seltador.buyi.jimi.ui.activity.CancellationAccountActivity;
import com.seltador.buyi.jimi.ui.activity.CouponDetailActivity;
import com.seltador.buyi.jimi.ui.activity.IntegrationBillActivity;
import com.seltador.buyi.jimi.ui.activity.LoginActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.activity.ModifyUserInfoActivity;
import com.seltador.buyi.jimi.ui.activity.ModifyUserPwdActivity;
import com.seltador.buyi.jimi.ui.activity.UserPhoneInfoActivity;
import com.seltador.buyi.jimi.ui.activity.VerificationActivity;
import com.seltador.buyi.jimi.ui.activity.VipCardListActivity;
import com.seltador.buyi.jimi.ui.activity.WebActivity;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** The Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends ShellTestBase {

    /**
     * No loginAs here, so the tab starts logged out: the VIP count and the points are masked, the
     * nickname and logout are hidden, and only some rows ask for a login first.
     */
    @Test
    public void loggedOutFiguresAreMaskedAndRowsAskForLoginWhereTheCodeSays() throws IOException {
        MainActivity main = start(MainActivity.class);
        View mine = openMine(main);
        assertEquals(View.GONE, mine.findViewById(R.id.mNickTv).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.nickTagTv).getVisibility());
        // Logged out, the VIP count is masked with a single asterisk and the points with four.
        assertEquals("*", text(mine, R.id.mVipCountTv));
        assertEquals("****", text(mine, R.id.mScoreTv));
        assertEquals(View.GONE, mine.findViewById(R.id.exitLoginTv).getVisibility());

        // The points bill needs a login: the dialog leads to the login screen.
        tap(mine, R.id.mBillLayout);
        // findText searches the whole decor view because the login dialog sits in the activity's
        // window, not inside the tab's view.
        findText(main.getWindow().getDecorView(), "去登录").performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        // About, the policies and the password page open without one.
        tap(mine, R.id.aboutLayout);
        assertEquals(AboutMineActivity.class.getName(), next(main).getComponent().getClassName());
        tap(mine, R.id.mProtocolLayout);
        // The protocol, help and agreement rows differ only by the int "type" extra (1, 2, 3). The
        // default of 0 makes a missing extra fail the check.
        assertEquals(1, next(main).getIntExtra("type", 0));
        tap(mine, R.id.mHelpLayout);
        assertEquals(2, next(main).getIntExtra("type", 0));
        tap(mine, R.id.mAgreeLayout);
        Intent agreement = next(main);
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(3, agreement.getIntExtra("type", 0));
        tap(mine, R.id.pwdLayout);
        assertEquals(ModifyUserPwdActivity.class.getName(), next(main).getComponent().getClassName());

        // WeChat customer service without WeChat; clearing the cache.
        tap(mine, R.id.mWxMsgLayout);
        // No WeChat is installed under Robolectric, so the row answers with a toast instead of
        // opening a screen.
        assertEquals("您还没有安装微信", lastToast());
        // A 4096-byte file in the cache directory gives the clear something to delete; its absence
        // afterwards proves the cache directory was emptied.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        tap(mine, R.id.mClearCacheLayout);
        assertEquals("缓存清理成功", lastToast());
        assertFalse(junk.exists());
        // Once cleared, the size label is left empty rather than showing a zero.
        assertEquals("", text(mine, R.id.cacheTv));
    }

    @Test
    public void loggedInProfileFromTheBackendAndItsRows() {
        // loginAs stores a login for this phone, so the tab asks the backend for that member's
        // profile.
        AppTestSupport.loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        View mine = openMine(main);
        // The profile arrives asynchronously. Polling for the nickname waits for the answer before
        // the other fields are read.
        waitUntil(() -> "张三".equals(text(mine, R.id.mNickTv)));
        // The expected points and coupon count come from the backend's own answer. The points pass
        // through CommonUtils.doubleFormat, just as the tab formats them.
        JsonObject info = backendGet("api/memberClient/queryLoginMemberInfo").getAsJsonObject("data");
        // The middle four digits are masked: 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(mine, R.id.mPhoneTv));
        assertEquals(CommonUtils.doubleFormat(info.get("totalIntegral").getAsDouble()), text(mine, R.id.mScoreTv));
        assertEquals(info.get("couponCount").getAsString(), text(mine, R.id.mCouponCountTv));
        assertEquals("56.5", text(mine, R.id.mSaveMoneyTv));
        // The VIP count is awaited on its own because it is not in place when the nickname is.
        waitUntil(() -> "3".equals(text(mine, R.id.mVipCountTv)));

        tap(mine, R.id.mVipCardLayout);
        assertEquals(VipCardListActivity.class.getName(), next(main).getComponent().getClassName());
        tap(mine, R.id.mCouponLayout);
        Intent coupons = next(main);
        assertEquals(CouponDetailActivity.class.getName(), coupons.getComponent().getClassName());
        // The coupon screen is given the member id from the profile under MEMBER_ID_key. Further
        // down, the phone and password pages are given the phone number.
        assertEquals("m1", coupons.getStringExtra("MEMBER_ID_key"));
        tap(mine, R.id.mPhoneLayout);
        Intent phone = next(main);
        assertEquals(UserPhoneInfoActivity.class.getName(), phone.getComponent().getClassName());
        // The phone page reads the number as a Serializable extra, which here is the plain phone
        // string.
        assertEquals("13800000001", phone.getSerializableExtra("user_phone_info"));
        tap(mine, R.id.pwdLayout);
        assertEquals("13800000001", next(main).getStringExtra("member_phone_key"));
        tap(mine, R.id.mBillLayout);
        assertEquals(IntegrationBillActivity.class.getName(), next(main).getComponent().getClassName());
        tap(mine, R.id.WxLayout);
        assertEquals(BindWxCheckActivity.class.getName(), next(main).getComponent().getClassName());
        tap(mine, R.id.mUserIcon);
        assertEquals(ModifyUserInfoActivity.class.getName(), next(main).getComponent().getClassName());
        tap(mine, R.id.mExitLayout);
        assertEquals(CancellationAccountActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /**
     * The switch state, the saved preference "autoWriteOff" and the backend's
     * isOpenIntellectWriteOff must agree after every toggle, whichever screen made it.
     */
    @Test
    public void smartWriteOffSwitchSavesWhatIsAskedAndFollowsTheVerificationScreen() {
        AppTestSupport.loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        View mine = openMine(main);
        SwitchButton smart = mine.findViewById(R.id.mSwitch);
        // A fresh login starts with smart write-off off.
        assertFalse(smart.isChecked());

        toggle(smart);
        // Saving is asynchronous, so the test polls the preference before it checks the switch and
        // the backend.
        waitUntil(() -> BaseApplication.mSp.getBoolean("autoWriteOff", false));
        assertTrue(smart.isChecked());
        assertTrue(writeOffAtBackend());

        // Turned off on the verification (pay code) screen: Mine follows.
        VerificationActivity pay = start(VerificationActivity.class);
        // The verification screen has its own switch with the same id. It reads the saved state,
        // so it starts checked.
        SwitchButton paySwitch = pay.findViewById(R.id.mSwitch);
        assertTrue(paySwitch.isChecked());
        toggle(paySwitch);
        waitUntil(() -> !BaseApplication.mSp.getBoolean("autoWriteOff", true));
        // The extra 400 ms lets the "off" reach the backend and lets Mine react before the screen
        // closes.
        idleFor(400);
        pay.finish();
        // Mine's switch is unchecked without being touched, so it followed the change made on the
        // other screen.
        assertFalse(smart.isChecked());
        assertFalse(writeOffAtBackend());

        // Turning it on again here saves "on", at the backend and in the preferences.
        toggle(smart);
        waitUntil(() -> BaseApplication.mSp.getBoolean("autoWriteOff", false));
        assertTrue(smart.isChecked());
        assertTrue(writeOffAtBackend());
    }

    @Test
    public void inviteCodeShowsAndIsSavedToTheGalleryWhileStillShown() {
        AppTestSupport.loginAs("13800000001");
        // Storage permission is granted beforehand so the long press saves at once instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        View mine = openMine(main);
        tap(mine, R.id.makeMoneyIv);
        // The invite code lives in a dialog, so it is searched for in the whole window, not in the
        // tab's view.
        ImageView code = find(main, R.id.mQCodeIv);
        assertNotNull("the invite dialog shows", code);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());

        // A long press on the code saves it. The toast confirms the save.
        code.performLongClick();
        assertEquals("二维码保存成功！", lastToast());
        // All inserts made through the content resolver are collected. The last one is the gallery
        // entry, and its MIME type must be JPEG.
        List<ContentValues> saved = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()
                .stream().map(s -> s.getContentValues()).collect(java.util.stream.Collectors.toList());
        assertEquals("image/jpeg", saved.get(saved.size() - 1).getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The dialog still shows the code, so its bitmap must still be drawable.
        assertFalse(((BitmapDrawable) code.getDrawable()).getBitmap().isRecycled());
        // The close button is looked up from the code image, so it is the one in the same dialog.
        near(code, R.id.mCloseIv).performClick();
    }

    @Test
    public void logoutClearsTheLoginAndReturnsHome() {
        AppTestSupport.loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        View mine = openMine(main);
        waitUntil(() -> "张三".equals(text(mine, R.id.mNickTv)));
        // The logout entry only shows while logged in.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.exitLoginTv).getVisibility());

        tap(mine, R.id.exitLoginTv);
        settle(50);
        // Each default is the opposite of the expected value (true, "x"). A key that was removed
        // instead of written as false or empty therefore fails as well.
        assertFalse(BaseApplication.mSp.getBoolean("login", true));
        assertEquals("", BaseApplication.mSp.getString("TOKEN_KEY", "x"));
        assertEquals("", BaseApplication.mSp.getString("MEMBER_ID_key", "x"));
        assertEquals("", BaseApplication.mSp.getString("member_phone_key", "x"));
        // Logged out again, the points are masked with four asterisks as at first start.
        assertEquals("****", text(mine, R.id.mScoreTv));
        assertEquals(View.GONE, mine.findViewById(R.id.exitLoginTv).getVisibility());
        // Back on the home tab.
        assertTrue(mine(main).isHidden());
    }

    // ------------------------------------------------------------------ helpers

    static View openMine(MainActivity main) {
        // A click on the bottom tab plus 50 ms of settling attaches the fragment. mine() gives
        // that fragment, and its root view is returned.
        main.findViewById(R.id.mMineLayout).performClick();
        settle(50);
        return mine(main).getView();
    }

    static void tap(View root, int id) {
        // debounc(null) is called before every click, as in toggle, so that each click counts as a
        // tap apart from the last.
        CommonUtils.debounc(null);
        root.findViewById(id).performClick();
        // 20 ms of settling lets work posted by the click, such as a dialog or a screen start, run
        // before the test looks.
        settle(20);
    }

    static String text(View root, int id) {
        // Fails with a ClassCastException if the id is not a TextView. An empty label yields "".
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent next(MainActivity main) {
        // Some screens are started from the activity and some through the application context. The
        // activity's queue is checked first, so an Intent from each source is found.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("a screen was opened", next);
        return next;
    }

    /** The member's tap on the switch (taps apart), and its 300 ms slide. */
    private static void toggle(SwitchButton smart) {
        CommonUtils.debounc(null);
        smart.toggle();
        // 400 ms covers the switch's 300 ms slide, so the state change has landed when the call
        // returns.
        idleFor(400);
    }

    private static boolean writeOffAtBackend() {
        // Reads the live flag from data.memberInfo of the login profile, not the app's cached
        // copy.
        return backendGet("api/memberClient/queryLoginMemberInfo").getAsJsonObject("data")
                .getAsJsonObject("memberInfo").get("isOpenIntellectWriteOff").getAsBoolean();
    }
}
