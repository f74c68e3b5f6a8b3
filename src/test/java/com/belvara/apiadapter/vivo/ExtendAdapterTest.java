/*
 * Checks ExtendAdapter's real-name query, function type 105, which answers through the
 * BaseCallBack it is handed. On success the answer is a JSON object with uid, age and realName; on
 * failure it is one message. The answers and failures lists record each call of that callback, so
 * a test can count them and tell when nothing was answered.
 */
package com.belvara.apiadapter.vivo;

import com.belvara.BaseCallBack;
import com.belvara.entity.UserInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExtendAdapterTest extends HostTest {
    /**
     * JUnit makes a new instance for each test, so these lists start empty every time.
     */
    private final List<JSONObject> answers = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private final BaseCallBack callBack = new BaseCallBack() {
        @Override
        public void onSuccess(JSONObject data) {
            answers.add(data);
        }

        @Override
        public void onFailed(String message) {
            failures.add(message);
        }
    };

    private void queryRealName(int funcType) {
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, funcType, callBack);
    }

    @Test
    public void realNameQueryAnswersVivoRealNameAndAge() throws Exception {
        // Makes VivoUnionSDK answer the coming query with real name checked and age 20.
        VivoUnionSDK.setRealNameInfo(true, 20);
        login("alice", "u1");

        queryRealName(105);

        assertEquals(1, answers.size());
        assertEquals("u1", answers.get(0).getString("uid"));
        assertEquals(20, answers.get(0).getInt("age"));
        assertTrue(answers.get(0).getBoolean("realName"));
        UserInfo userInfo = UserAdapter.getInstance().getUserInfo(activity);
        // The stored UserInfo gets realName "1" and age "18", not the 20 in the answer; the test
        // pins both values.
        assertEquals("1", userInfo.getRealName());
        assertEquals("18", userInfo.getAge());
    }

    @Test
    public void failedRealNameQueryAnswersAgeZero() throws Exception {
        // No real-name info is set after HostTest's reset; the test still expects an answer, not a
        // failure, with age 0 and realName false.
        login("alice", "u1");

        queryRealName(105);

        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).getInt("age"));
        assertFalse(answers.get(0).getBoolean("realName"));
        assertEquals("0", UserAdapter.getInstance().getUserInfo(activity).getRealName());
    }

    @Test
    public void realNameQueryFailsWhenNobodyIsLoggedIn() {
        VivoUnionSDK.setRealNameInfo(true, 20);
        UserAdapter.getInstance().logout(activity);

        // With no user logged in, the query must call onFailed once and never onSuccess.
        queryRealName(105);

        assertTrue(answers.isEmpty());
        assertEquals(1, failures.size());
    }

    @Test
    public void otherFunctionsAreUnsupported() {
        VivoUnionSDK.setRealNameInfo(true, 20);
        login("alice", "u1");

        // Type 104 is not supported, so neither callback method may be called.
        queryRealName(104);

        assertFalse(ExtendAdapter.getInstance().isFunctionSupported(104));
        assertTrue(ExtendAdapter.getInstance().isFunctionSupported(105));
        assertTrue(answers.isEmpty());
        assertTrue(failures.isEmpty());
    }
}
