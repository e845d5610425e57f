package com.valmeza.aiyaya;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.beans.LoginBean;
import com.valmeza.aiyaya.beans.MobileCodeBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.function.Consumer;

import okhttp3.Call;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The account job through the app's own HttpApi against the server stand-in: a phone number
 * registered with the SMS code can log in with its password, and a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTest {

    @Test
    public void registeredPhoneLogsInAndWrongPasswordIsRefused() throws Exception {
        StubServer.startForApp();
        String phone = "13912340001";

        MobileCodeBean sent = JSON.parseObject(call(cb -> HttpApi.sendMobileCode(phone, "0", "", cb)), MobileCodeBean.class);
        assertEquals(AddressApi.REQUEST_SUCCESS, sent.getStatus());
        String code = StubServer.smsCode(phone);
        assertNotNull(code);

        LoginBean registered = JSON.parseObject(call(cb -> HttpApi.userRegister(phone, "device-1", code, "abc123", cb)), LoginBean.class);
        assertEquals(AddressApi.REQUEST_SUCCESS, registered.getStatus());

        LoginBean login = JSON.parseObject(call(cb -> HttpApi.login(phone, "device-1", "", "abc123", cb)), LoginBean.class);
        assertEquals(AddressApi.REQUEST_SUCCESS, login.getStatus());
        assertEquals(registered.getData().getUserid(), login.getData().getUserid());

        LoginBean refused = JSON.parseObject(call(cb -> HttpApi.login(phone, "device-1", "", "abc124", cb)), LoginBean.class);
        assertEquals(0, refused.getStatus());
        assertEquals("密码错误", refused.getMessage());
    }

    /** Sends one request and runs the main looper until its callback has the answer. */
    private static String call(Consumer<StringCallback> request) throws Exception {
        final Object[] result = new Object[1];
        request.accept(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                result[0] = e;
            }

            @Override
            public void onResponse(String response, int id) {
                result[0] = response;
            }
        });
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        if (result[0] instanceof Exception) throw (Exception) result[0];
        assertNotNull("no answer", result[0]);
        return (String) result[0];
    }
}
