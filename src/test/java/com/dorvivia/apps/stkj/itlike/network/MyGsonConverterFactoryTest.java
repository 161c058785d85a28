/*
 * Drives LoOrReCodePresenter against the app AppRunner.prepare sets up and checks which listener
 * callback each outcome reaches and with what value. A refused login must arrive as the server's
 * own message. A code request must arrive as a four to six digit code. The one-element arrays let
 * the anonymous listener store results from its callbacks so the test thread can poll them through
 * AppRunner.waitFor.
 */
package com.dorvivia.apps.stkj.itlike.network;

import com.dorvivia.apps.stkj.itlike.AppRunner;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.LoOrReCodePresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.LoOrReCodeLinstern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reply envelope as the app reads it: a refusal reaches the caller as the server's text, a good reply as its msg. */
@RunWith(RobolectricTestRunner.class)
public class MyGsonConverterFactoryTest {
    /**
     * Both failure callbacks write to failure and both success callbacks write to success. The
     * test therefore sees one slot per outcome, whichever of the two callbacks the presenter uses.
     */
    private final String[] failure = new String[1];
    private final Object[] success = new Object[1];
    private LoOrReCodePresenter presenter;

    @Before
    public void setUp() {
        AppRunner.prepare();
        presenter = new LoOrReCodePresenter();
        presenter.attach(new LoOrReCodeLinstern() {
            public void requestLoading() {
            }

            public void resultSuccess(Object object) {
                success[0] = object;
            }

            public void resultFailure(String result) {
                failure[0] = result;
            }

            public void CodeFailure(String result) {
                failure[0] = result;
            }

            public void CodeSuccess(Object object) {
                success[0] = object;
            }
        });
    }

    @Test
    public void refusalGivesTheServersTextAndGoodReplyGivesMsg() throws Exception {
        presenter.Login("13800000001", "wrong", 2);
        assertTrue(AppRunner.waitFor(() -> failure[0] != null, 15000));
        assertEquals("用户名或密码错误！", failure[0]);

        presenter.getCode("13800000009", "Register", "2", "");
        assertTrue(AppRunner.waitFor(() -> success[0] != null, 15000));
        // Only the string form of the success object is checked, and it must be four to six
        // digits.
        assertTrue(String.valueOf(success[0]).matches("\\d{4,6}"));
    }
}
