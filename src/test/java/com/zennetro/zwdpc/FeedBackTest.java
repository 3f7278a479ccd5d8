/*
 * Walks one feedback screen through three submits in order: empty text, text while signed out, and
 * text after signing in. Each step checks the toast, whether the screen finishes and what the
 * server recorded.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zennetro.zwdpc.ui.mine.FeedBackActivity;

import java.util.Collections;

import org.junit.Test;

/**
 * Job 16: feedback is refused when empty or signed out, and sent feedback reaches the server.
 */
public class FeedBackTest extends AppTestBase {

    @Test
    public void emptyAndSignedOutRefusedSentFeedbackReachesServerAndCloses() {
        FeedBackActivity screen = start(FeedBackActivity.class);
        click(screen.findViewById(R.id.submit));
        waitForToast("请输入反馈内容");

        ((EditText) screen.findViewById(R.id.feedback)).setText("希望增加轨迹回放");
        click(screen.findViewById(R.id.submit));
        waitForToast("请先登录");
        assertFalse(screen.isFinishing());
        assertTrue(server.feedbacks().isEmpty());

        // The screen stays open while the user signs in, so a passing submit shows the session is
        // read at submit time rather than at start.
        signIn("13800000001");
        click(screen.findViewById(R.id.submit));
        waitFor(screen::isFinishing);
        assertEquals("感谢您的反馈，我们会第一时间收到并参考！",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("希望增加轨迹回放"), server.feedbacks());
    }
}
