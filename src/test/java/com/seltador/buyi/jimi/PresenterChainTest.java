/*
 * Checks that one member-info request from a VipCardDetailPresenter makes the whole trip and lands
 * in its view. The test starts a JDK HttpServer on a free local port and points the HTTP module at
 * it through a system property. It then wires the presenter's DataManager by hand from the
 * generated Dagger factories, and pumps the Robolectric main looper until the view holds the
 * parsed bean. The handler records the request path and Authorization header for the final
 * assertions. tearDown clears the property and stops the server, so nothing reaches later tests in
 * the same JVM.
 */
package com.seltador.buyi.jimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.contract.VipCardDetailContract;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.bean.VipCardDetailBean;
import com.seltador.buyi.jimi.core.db.CityBean;
import com.seltador.buyi.jimi.core.db.DbHelperImpl_Factory;
import com.seltador.buyi.jimi.core.http.manager.HttpHelperImpl_Factory;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.core.prefes.PreferenceHelperImpl_Factory;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.AppModule_ProvideManagerFactory;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideOkHttpClientBuilderFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideApiFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideRetrofitFactory;
import com.seltador.buyi.jimi.presenter.VipCardDetailPresenter;
import com.seltador.buyi.jimi.presenter.VipCardDetailPresenter_Factory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The application starts from the manifest, and a presenter built by the committed factories
 * sends its request through DataManager -> HttpHelperImpl -> Api to the address in the setting
 * (a local HTTP server here) and hands the parsed bean to its view.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterChainTest {

    private HttpServer server;
    /**
     * Written on the HttpServer's handler thread and read on the test thread, so volatile makes
     * the handler's writes visible to the assertions.
     */
    private volatile String seenPath;
    private volatile String seenAuth;

    /**
     * Runs even when the test fails, so the base-URL property set below never carries over into
     * another test.
     */
    @After
    public void tearDown() {
        System.clearProperty(HttpModule.BASE_URL_PROPERTY);
        // Null when the test failed before the server was created.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void memberInfoReachesTheView() throws Exception {
        // The application from the manifest has started.
        BaseApplication app = BaseApplication.getInstance();
        // getInstance returns the Robolectric application, which shows the static instance was set
        // when the manifest's application started.
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertNotNull(BaseApplication.mSp);
        assertNotNull(app.mLocationManager);
        CityBean city = new CityBean(null, "大庆市", "230600");
        app.getDaoSession().getCityBeanDao().insert(city);
        List<CityBean> cities = app.getDaoSession().getCityBeanDao().loadAll();
        // The assertion reads the last row of loadAll, so it expects the row just inserted to come
        // back last.
        assertEquals("230600", cities.get(cities.size() - 1).getCode());

        // One JSON reply on 127.0.0.1, named by the setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every path, so the endpoint is checked by the seenPath
        // assertion, not by this context.
        server.createContext("/", exchange -> {
            seenPath = exchange.getRequestURI().getPath();
            seenAuth = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] body = ("{\"code\":200,\"message\":\"获取信息成功\",\"header\":null,"
                    + "\"data\":{\"couponCount\":18,\"memberInfo\":{\"id\":\"m1\",\"memberName\":\"张三\"}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            // The length passed is the UTF-8 byte count, not the character count; each Chinese
            // character takes three bytes, so String.length would give a shorter body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before any provider below is resolved, so the Retrofit built from HttpModule sees
        // this address.
        System.setProperty(HttpModule.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        // The graph the Dagger components build, from a real AppModule and HttpModule.
        HttpModule httpModule = new HttpModule();
        // DoubleCheck makes each provider lazy and build its value once, so the one OkHttpClient
        // is shared by the Retrofit provider built from it.
        Provider<OkHttpClient> client = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModule,
                DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModule))));
        Provider<Retrofit> retrofit = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(httpModule,
                DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModule)), client));
        Provider<DataManager> dataManager = DoubleCheck.provider(AppModule_ProvideManagerFactory.create(
                new AppModule(app), DbHelperImpl_Factory.create(),
                HttpHelperImpl_Factory.create(DoubleCheck.provider(HttpModule_ProvideApiFactory.create(httpModule, retrofit))),
                PreferenceHelperImpl_Factory.create()));
        // Only get() on the presenter factory starts the wiring; nothing above calls a provider.
        VipCardDetailPresenter presenter = VipCardDetailPresenter_Factory.create(dataManager).get();

        // Sent before the view is attached, as several screens do.
        presenter.getMemberInfo("Bearer t0");
        View view = new View();
        presenter.attachView(view);
        // At most 500 rounds of 10 ms sleep plus a looper idle, about five seconds. Each idle runs
        // what the reply posted to the main thread, and the loop stops as soon as showMemberInfo
        // has stored a bean.
        for (int i = 0; i < 500 && view.bean == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The endpoint path the Api sends to, checked against what the server saw.
        assertEquals("/api/memberClient/queryLoginMemberInfo", seenPath);
        // The token reaches the server exactly as it was passed to getMemberInfo.
        assertEquals("Bearer t0", seenAuth);
        assertNotNull(view.bean);
        assertEquals(200, view.bean.getCode());
        assertEquals(18, view.bean.getData().getCouponCount());
        assertEquals("张三", view.bean.getData().getMemberInfo().getMemberName());
        presenter.detachView();
    }

    /**
     * Records only showMemberInfo; every other callback is a no-op, so the assertions see nothing
     * but the member-info result.
     */
    private static class View implements VipCardDetailContract.View {
        MemberInfoBean bean;

        @Override public void showMemberInfo(MemberInfoBean memberInfoBean) { bean = memberInfoBean; }
        @Override public void showVipCardDetailInfo(VipCardDetailBean vipCardDetailBean) { }
        @Override public void showLoadingView() { }
        @Override public void showErrorView(String msg) { }
        @Override public void showReLoadView() { }
        @Override public void showNormalView() { }
        @Override public void showErrorMsg(String msg) { }
        @Override public void showSnackBarMsg(String msg) { }
        @Override public void showToastMsg(String msg) { }
        @Override public void logoutView() { }
        @Override public void loginView() { }
        @Override public void showCollectSuccessView() { }
        @Override public void showCancelCollectSuccessView() { }
        @Override public void showNightMode(boolean isNightMode) { }
    }
}
